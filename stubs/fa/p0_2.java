// Stands for the shrinker's (R8) null-check helper of an enum unboxed to an int: 0 is the unboxed
// null, so it throws as the boxed enum's parameter check would.
package fa;

public final class p0_2 {
    public static void a(int unboxedEnum, String name) {
        if (unboxedEnum == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
