/*
 * Fades the background view and both control groups of a ControlsLayoutManager together by copying
 * each frame's animated value onto their alpha. Any of the three that is null on that frame is
 * skipped.
 */
package listeners;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ControlsLayoutManager holder;

    public AlphaUpdateListener(ControlsLayoutManager holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Applies the animated alpha to every control view that exists.
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        // The holder's fields are read again on every frame, so views that are set or cleared on
        // the holder after this listener is built are picked up.
        View backgroundView = this.holder.backgroundView;
        if (backgroundView != null) {
            backgroundView.setAlpha(floatValue);
        }
        ViewGroup controlsGroup = this.holder.controlsGroup;
        if (controlsGroup != null) {
            controlsGroup.setAlpha(floatValue);
        }
        ViewGroup extraControlsGroup = this.holder.extraControlsGroup;
        if (extraControlsGroup != null) {
            extraControlsGroup.setAlpha(floatValue);
        }
    }
}
