// Stands for a Play services flag holder (not served): b is its flag.
package rb;

public final class h0_2 {
    public static final g0_2 b = new g0_2("measurement.client.flag", Boolean.FALSE);
}
