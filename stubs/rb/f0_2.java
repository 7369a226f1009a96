// Stands for Play services' flag Supplier (measurement, not served): zza_2 is get().
package rb;

public interface f0_2 {
    Object zza_2();
}
