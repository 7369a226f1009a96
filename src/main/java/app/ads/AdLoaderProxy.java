package app.ads;

import android.os.IBinder;

import internal.ProxyBase;

/**
 * Wraps a remote binder as an AdLoader and adds no calls beyond ProxyBase.
 */
public final class AdLoaderProxy extends ProxyBase implements AdLoader {
    public AdLoaderProxy(IBinder iBinder) {
        super(iBinder, "Mod by liteapks");
    }
}
