// Stands for the ads SDK's flag registry (SDK not served): as the SDK does, flags come from the shared
// preferences "google_ads_flags"; an unset flag has its default.
package internal;

import android.content.Context;

import app.ads.AdClientState;

public final class AdFlags {
    public static final Flag dynamiteAdManagerFlag = new Flag("gads:dynamite_load:admanager", false);

    public static void initialize(Context context) {
        AdClientState.INSTANCE.flags.load(context.getSharedPreferences("google_ads_flags", Context.MODE_PRIVATE));
    }

    public static final class Flag {
        public final String key;
        public final Object defaultValue;

        Flag(String key, Object defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }
    }
}
