/*
 * Wraps a remote binder as a SearchAdLoader and adds no calls of its own to ProxyBase.
 */
package app.ads;

import android.os.IBinder;

import internal.ProxyBase;

public final class SearchAdLoaderProxy extends ProxyBase implements SearchAdLoader {
    public SearchAdLoaderProxy(IBinder iBinder) {
        super(iBinder, "Mod by liteapks");
    }
}
