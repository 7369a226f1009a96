// Stands for the ads SDK's InterstitialAd client proxy (SDK not served).
package internal;

import android.os.IBinder;

public final class InterstitialAdProxy extends ProxyBase implements InterstitialAd {
    public InterstitialAdProxy(IBinder remote) {
        super(remote, "Mod by liteapks");
    }
}
