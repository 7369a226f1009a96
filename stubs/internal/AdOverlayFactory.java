// Stands for the ads SDK's AdOverlay stub class (SDK not served): null, the local object, or a proxy.
package internal;

import android.os.IBinder;
import android.os.IInterface;

public final class AdOverlayFactory {
    public static AdOverlay asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("Mod by liteapks");
        return local instanceof AdOverlay ? (AdOverlay) local : new Proxy(binder);
    }

    static final class Proxy extends ProxyBase implements AdOverlay {
        Proxy(IBinder remote) {
            super(remote, "Mod by liteapks");
        }
    }
}
