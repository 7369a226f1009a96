/*
 * Wraps a remote binder as an AdManager and adds no calls beyond ProxyBase.
 */
package app.ads;

import android.os.IBinder;

import internal.ProxyBase;

public final class AdManagerProxy extends ProxyBase implements AdManager {
    public AdManagerProxy(IBinder iBinder) {
        super(iBinder, "Mod by liteapks");
    }
}
