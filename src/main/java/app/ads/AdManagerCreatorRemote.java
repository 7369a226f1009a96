package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.common.zza;

import internal.AdConfigParcel;
import internal.ParcelUtils;

/** Client proxy of the remote ad-manager creator; a failed call throws RemoteException. */
public final class AdManagerCreatorRemote extends zza {
    public AdManagerCreatorRemote(IBinder iBinder) {
        super(iBinder, "Mod by liteapks");
    }

    // Code 1: wrapper, request, string, config, version, i; the reply is the AdManager binder or null.
    public IBinder newAdManager(IObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, String str, AdConfigParcel adConfigParcel, int version, int i) throws RemoteException {
        Parcel data = zza();
        ParcelUtils.writeStrongInterface(data, objectWrapper);
        ParcelUtils.writeParcelable(data, adRequestParcel);
        data.writeString(str);
        ParcelUtils.writeStrongInterface(data, adConfigParcel);
        data.writeInt(version);
        data.writeInt(i);
        Parcel reply = zzB(1, data);
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return binder;
    }
}
