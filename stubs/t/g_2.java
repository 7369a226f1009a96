// Stands for the shrinker's (R8) hashCode of an enum unboxed to an int: the same tab gives the same
// hash (0, the unboxed null, hashes to 0).
package t;

public final class g_2 {
    public static int d(int unboxedEnum) {
        return Integer.hashCode(unboxedEnum);
    }
}
