/*
 * Client side of the ad-info callback. reportAdInfo writes the parcel into a fresh data parcel and
 * sends it as transaction code 1 without waiting for a reply, which is the code
 * AbstractCallbackStub dispatches.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;

import internal.ParcelUtils;
import internal.ProxyBase;

public final class AdInfoCallbackProxy extends ProxyBase implements AdInfoCallbackInterface {
    public AdInfoCallbackProxy(IBinder iBinder) {
        super(iBinder, "Mod by liteapks");
    }

    @Override // app.ads.AdInfoCallbackInterface
    public final void reportAdInfo(AdInfoParcel adInfoParcel) {
        Parcel data = obtainData();
        ParcelUtils.writeParcelable(data, adInfoParcel);
        transactNoReply(1, data);
    }
}
