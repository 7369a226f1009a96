// Stands for CardView's private delegate (anonymous CardView$1): getPreventCornerOverlap() and
// setShadowPadding(...) hand on to the card's own delegate.
package androidx.cardview.widget;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;

/**
 * A separate object forwarding to the card's own delegate field, unlike CardView's delegate, which
 * is that field itself.
 */
public class CardBackgroundDelegate implements r.CardViewDelegate {
    public Object cardBackground;
    public final CardView card;
    private final CardViewDelegate delegate;

    public CardBackgroundDelegate(CardView card, Drawable background) {
        this.card = card;
        cardBackground = background;
        try {
            Field field = CardView.class.getDeclaredField("mCardViewDelegate");
            field.setAccessible(true);
            delegate = (CardViewDelegate) field.get(card);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        delegate.setCardBackground(background);
    }

    public boolean getPreventCornerOverlap() {
        return delegate.getPreventCornerOverlap();
    }

    public void setShadowPadding(int left, int top, int right, int bottom) {
        delegate.setShadowPadding(left, top, right, bottom);
    }
}
