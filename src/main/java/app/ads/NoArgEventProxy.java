/*
 * Client proxy for a single argument-less event. sendEvent sends an empty data parcel as
 * transaction code 1 without waiting for a reply.
 */
package app.ads;

import android.os.IBinder;

import internal.ProxyBase;

public final class NoArgEventProxy extends ProxyBase implements NoArgEventInterface {
    public NoArgEventProxy(IBinder iBinder) {
        super(iBinder, "Mod by liteapks");
    }

    @Override // app.ads.NoArgEventInterface
    public final void sendEvent() {
        transactNoReply(1, obtainData());
    }
}
