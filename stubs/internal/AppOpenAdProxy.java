// Stands for the ads SDK's AppOpenAd client proxy (SDK not served).
package internal;

import android.os.IBinder;

public final class AppOpenAdProxy extends ProxyBase implements AppOpenAd {
    public AppOpenAdProxy(IBinder remote) {
        super(remote, "Mod by liteapks");
    }
}
