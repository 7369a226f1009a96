// Stands for a Play services flag Supplier singleton (not served): get() is MeasurementFlags' client flag.
package lb;

import rb.MeasurementFlags;
import rb.PhenotypeFlag;

public final class MeasurementFlagsSupplier {
    public static final MeasurementFlagsSupplier INSTANCE = new MeasurementFlagsSupplier();

    public PhenotypeFlag get() {
        return MeasurementFlags.clientFlag;
    }
}
