/*
 * Binder receiving side for ad-info callbacks. asInterface turns an IBinder into a callback: the
 * in-process object when the descriptor query finds one, otherwise an AdInfoCallbackProxy.
 * dispatchTransaction unpacks incoming code 1 calls and hands the parcel to reportAdInfo.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import internal.ParcelUtils;
import internal.StubBase;

public abstract class AbstractCallbackStub extends StubBase implements AdInfoCallbackInterface {
    public static AdInfoCallbackInterface asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("Mod by liteapks");
        return queryLocalInterface instanceof AdInfoCallbackInterface ? (AdInfoCallbackInterface) queryLocalInterface : new AdInfoCallbackProxy(iBinder);
    }

    public AbstractCallbackStub() {
        super("Mod by liteapks");
    }

    @Override // internal.StubBase
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Any code other than 1 returns false without reading the data parcel.
        if (code != 1) {
            return false;
        }
        AdInfoParcel adInfoParcel = (AdInfoParcel) ParcelUtils.readParcelable(data, AdInfoParcel.CREATOR);
        ParcelUtils.checkConsumed(data);
        ((AdInfoCallback) this).reportAdInfo(adInfoParcel);
        reply.writeNoException();
        return true;
    }
}
