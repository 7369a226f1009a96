// Stands for CardView's package-private RoundRectDrawable (padding is the max elevation).
package r;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RoundRectDrawable extends Drawable {
    public float radius;
    public float padding;
    public boolean insetForPadding;
    public boolean insetForRadius = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF boundsF = new RectF();

    /**
     * Takes one int colour, where cardview's constructor takes a ColorStateList and supports
     * tinting.
     */
    public RoundRectDrawable(int color, float radius) {
        paint.setColor(color);
        this.radius = radius;
    }

    public void updateBounds(Rect bounds) {
        boundsF.set(bounds == null ? getBounds() : bounds);
        // The inset here is the exact float padding, while cardview rounds each inset up to whole
        // pixels first.
        if (insetForPadding) {
            boundsF.inset(RoundRectDrawableWithShadow.calculateHorizontalPadding(padding, radius, insetForRadius),
                    RoundRectDrawableWithShadow.calculateVerticalPadding(padding, radius, insetForRadius));
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        updateBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsF, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
