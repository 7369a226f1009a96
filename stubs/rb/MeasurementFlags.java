// Stands for a Play services flag holder (not served).
package rb;

public final class MeasurementFlags {
    public static final PhenotypeFlag clientFlag = new PhenotypeFlag("measurement.client.flag", Boolean.FALSE);
}
