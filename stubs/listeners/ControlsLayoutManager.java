// Stands for media3-ui's package-private PlayerControlViewLayoutManager: it holds the control view's
// background and control groups and fades them in and out; AlphaUpdateListener applies each animated
// alpha. Minimal mode shows the small group instead.
package listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class ControlsLayoutManager {
    public final View backgroundView;
    public final ViewGroup controlsGroup;
    public final ViewGroup extraControlsGroup;
    private final ValueAnimator fadeIn = fade(0f, 1f);
    private final ValueAnimator fadeOut = fade(1f, 0f);
    private boolean shown = true;
    private boolean minimal;

    public ControlsLayoutManager(View backgroundView, ViewGroup controlsGroup, ViewGroup extraControlsGroup) {
        this.backgroundView = backgroundView;
        this.controlsGroup = controlsGroup;
        this.extraControlsGroup = extraControlsGroup;
        apply();
    }

    public void toggle() {
        shown = !shown;
        if (shown) {
            apply();
        }
        (shown ? fadeIn : fadeOut).start();
    }

    public void setMinimal(boolean minimal) {
        this.minimal = minimal;
        apply();
    }

    private ValueAnimator fade(float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(250);
        animator.addUpdateListener(new AlphaUpdateListener(this));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                apply();
            }
        });
        return animator;
    }

    // Hidden controls stay laid out but take no clicks.
    private void apply() {
        int visibility = shown ? View.VISIBLE : View.INVISIBLE;
        backgroundView.setVisibility(visibility);
        controlsGroup.setVisibility(minimal ? View.GONE : visibility);
        extraControlsGroup.setVisibility(minimal ? visibility : View.GONE);
    }
}
