// Stands for the shrinker's (R8) outlined hashCode step of a data class: adds the string's hash to
// the running value and multiplies by the factor.
package m1;

public final class r_2 {
    public static int a(String value, int running, int factor) {
        return (running + value.hashCode()) * factor;
    }
}
