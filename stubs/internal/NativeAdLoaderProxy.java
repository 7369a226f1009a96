// Stands for the ads SDK's NativeAdLoader client proxy (SDK not served).
package internal;

import android.os.IBinder;

public final class NativeAdLoaderProxy extends ProxyBase implements NativeAdLoader {
    public NativeAdLoaderProxy(IBinder remote) {
        super(remote, "Mod by liteapks");
    }
}
