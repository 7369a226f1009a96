// Stands for CardView's package-private CardViewImpl.
package r;

/**
 * Declares only four methods, unlike cardview's CardViewImpl, which declares more.
 */
public interface CardViewImpl {
    RoundRectDrawable getCardBackground(CardViewDelegate delegate);

    float getMaxElevation(CardViewDelegate delegate);

    float getRadius(CardViewDelegate delegate);

    void setMaxElevation(CardViewDelegate delegate, float maxElevation);
}
