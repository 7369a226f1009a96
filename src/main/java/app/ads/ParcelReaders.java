package app.ads;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

import internal.ParcelUtils;

public final class ParcelReaders {
    // Reads the wrapper from the first parcel, then checks the second one is fully consumed.
    public static IObjectWrapper readAdInterface(Parcel parcel, Parcel parcel2) {
        IObjectWrapper objectWrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The caller must pass, as parcel2, the parcel it has finished reading.
        ParcelUtils.checkConsumed(parcel2);
        return objectWrapper;
    }
}
