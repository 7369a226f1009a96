// Stands for the ads SDK's logger (SDK not served): errors go to Logcat under "Ads".
package internal;

import android.util.Log;

public final class AdLog {
    public static void error(String message, Throwable th) {
        Log.e("Ads", message, th);
    }
}
