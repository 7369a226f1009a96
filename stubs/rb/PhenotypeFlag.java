// Stands for a Play services phenotype flag (not served): with no Play services here it reads as its
// default, as the real one does when its store can't be reached.
package rb;

public final class PhenotypeFlag {
    public final String name;
    private final Object defaultValue;

    public PhenotypeFlag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Object read() {
        return defaultValue;
    }
}
