package util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Screen-wide steps shared by the editing screens.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** The photo is enhanced: the screen no longer has to stay on while the server works. */
    public static void onEnhanceCompleted(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
