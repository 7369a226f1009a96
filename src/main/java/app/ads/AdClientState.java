package app.ads;

import android.content.SharedPreferences;

import internal.AdFlags;

/** Process-wide ads client state: the flag values AdFlags.initialize loads. */
public final class AdClientState {
    public static final AdClientState INSTANCE = new AdClientState();
    public final Flags flags = new Flags();

    public static final class Flags {
        private volatile SharedPreferences source;

        public void load(SharedPreferences source) {
            this.source = source;
        }

        // The stored value, or the flag's default before loading or when unset.
        public Object getValue(AdFlags.Flag flag) {
            SharedPreferences prefs = source;
            Object value = prefs == null ? null : prefs.getAll().get(flag.key);
            return value != null ? value : flag.defaultValue;
        }
    }
}
