// Stands for basement's binder stub base (gms internal.common.zzb) and hands on to it: the token is
// checked, then dispatchTransaction answers the code (false: not handled).
package internal;

import android.os.Parcel;

import com.google.android.gms.internal.common.zzb;

public class StubBase extends zzb {
    protected StubBase(String descriptor) {
        super(descriptor);
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        return dispatchTransaction(code, data, reply, flags);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }
}
