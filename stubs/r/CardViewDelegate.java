// Stands for CardView's package-private CardViewDelegate (cardview 1.0.0).
package r;

public interface CardViewDelegate {
}
