// Stands for the ads SDK's logger (SDK not served): errors go to Logcat under "Ads".
package internal;

import android.util.Log;

import util.Dispatcher;

public final class AdLog {
    public static final Dispatcher dispatcher = new Dispatcher();

    public static void error(String message, Throwable th) {
        Log.e("Ads", message, th);
    }
}
