// Stand-in for the default Firebase app of the Firebase SDK (its inlined internals are private in
// the served firebase-common): holds the application context that analytics is created with.
package firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp instance;

    public final Context applicationContext;

    private FirebaseApp(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        instance = new FirebaseApp(context);
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    public void checkNotDeleted() {
        // An app replaced by a later initializeApp counts as deleted.
        if (instance != this) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
