/*
 * Touch listener that lets the user compare images by holding a finger down: pressing shows the
 * original image path from the view model's current state, and releasing or cancelling the touch
 * shows the anime image path again.
 */
package anime.result;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ImagePressListener implements View.OnTouchListener {

    public final AnimeResultScreen screen;

    public ImagePressListener(AnimeResultScreen view) {
        this.screen = view;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        AnimeResultScreen animeResultScreen = this.screen;
        Intrinsics.checkNotNullParameter(animeResultScreen, "this$0");
        // Masking drops the pointer-index bits, so multi-touch events still match the plain action
        // constants.
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
            animeResultScreen.showImage(animeResultScreen.getViewModel().state.getValue().originalImagePath);
            return true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            animeResultScreen.showImage(animeResultScreen.getViewModel().state.getValue().animeImagePath);
            return true;
        }
        // Every event is consumed; returning true on ACTION_DOWN is what keeps the later UP and
        // CANCEL events for the gesture coming to this listener.
        return true;
    }
}
