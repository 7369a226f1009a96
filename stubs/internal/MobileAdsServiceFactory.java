// Stands for the ads SDK's MobileAdsService stub class (SDK not served): null, the local object, or a proxy.
package internal;

import android.os.IBinder;
import android.os.IInterface;

public final class MobileAdsServiceFactory {
    public static MobileAdsService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("Mod by liteapks");
        return local instanceof MobileAdsService ? (MobileAdsService) local : new Proxy(binder);
    }

    static final class Proxy extends ProxyBase implements MobileAdsService {
        Proxy(IBinder remote) {
            super(remote, "Mod by liteapks");
        }
    }
}
