// Stands for a Play services flag Supplier singleton (not served): E.zza() is h0_2's flag.
package lb;

import rb.g0_2;
import rb.h0_2;

public final class ka_2 {
    public static final ka_2 E = new ka_2();

    public g0_2 zza() {
        return h0_2.b;
    }
}
