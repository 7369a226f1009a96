// Stands for a Play services phenotype flag (not served): with no Play services here it reads as its
// default, as the real one does when its store can't be reached.
package rb;

public final class g0_2 {
    public final String name;
    private final Object defaultValue;

    public g0_2(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Object t() {
        return defaultValue;
    }
}
