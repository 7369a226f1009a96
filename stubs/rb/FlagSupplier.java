// Stands for Play services' flag Supplier (measurement, not served).
package rb;

public interface FlagSupplier {
    Object get();
}
