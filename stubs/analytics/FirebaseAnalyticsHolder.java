// Stand-in for the Firebase Analytics ktx holder (private in the SDK): the lazily created shared
// FirebaseAnalytics of `Firebase.analytics`, and its lock.
package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class FirebaseAnalyticsHolder {
    public static volatile FirebaseAnalytics instance;

    public static final Object lock = new Object();

    private FirebaseAnalyticsHolder() {
    }
}
