// Stands for CardView's package-private RoundRectDrawable: a radius, e padding (max elevation),
// f inset for padding, g inset for radius, c updateBounds.
package r;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class c_2 extends Drawable {
    public float a;
    public float e;
    public boolean f;
    public boolean g = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF boundsF = new RectF();

    public c_2(int color, float radius) {
        paint.setColor(color);
        a = radius;
    }

    public void c(Rect bounds) {
        boundsF.set(bounds == null ? getBounds() : bounds);
        if (f) {
            boundsF.inset(d_2.a(e, a, g), d_2.b(e, a, g));
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        c(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsF, a, a, paint);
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
