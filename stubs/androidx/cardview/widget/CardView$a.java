// Stands for CardView's private delegate (anonymous CardView$1): `a` is the card background,
// this$0 the card; a() and b(...) hand on to the card's own delegate.
package androidx.cardview.widget;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;

public class CardView$a implements r.a_2 {
    public Object a;
    public final CardView this$0;
    private final CardViewDelegate delegate;

    public CardView$a(CardView card, Drawable background) {
        this$0 = card;
        a = background;
        try {
            Field field = CardView.class.getDeclaredField("mCardViewDelegate");
            field.setAccessible(true);
            delegate = (CardViewDelegate) field.get(card);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        delegate.setCardBackground(background);
    }

    public boolean a() {
        return delegate.getPreventCornerOverlap();
    }

    public void b(int left, int top, int right, int bottom) {
        delegate.setShadowPadding(left, top, right, bottom);
    }
}
