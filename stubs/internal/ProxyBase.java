// Stands for basement's binder proxy base (gms internal.common.zza) and hands on to it. Failures come
// back unchecked; transactNoReply is two-way (one-way never reaches an in-process stub).
package internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;

public class ProxyBase extends zza {
    protected ProxyBase(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    protected final Parcel obtainData() {
        return zza();
    }

    protected final Parcel transactForReply(int code, Parcel data) {
        try {
            return zzB(code, data);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    protected final void transactNoReply(int code, Parcel data) {
        transactForReply(code, data).recycle();
    }
}
