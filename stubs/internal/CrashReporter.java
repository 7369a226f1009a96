// Stands for the ads SDK's crash reporter (SDK not served): logs each report and keeps it in `reports`.
package internal;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();
    public final List<String> reports = new ArrayList<>();

    public static CrashReporter getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized void report(Throwable th, String tag) {
        Log.w("Ads", "crash report: " + tag, th);
        reports.add(tag + " " + th);
    }
}
