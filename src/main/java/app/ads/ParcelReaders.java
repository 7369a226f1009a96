package app.ads;

import android.os.Parcel;

import dynamic.ObjectWrapper;

import internal.ParcelUtils;

public final class ParcelReaders {
    // Reads the wrapper from the first parcel, then checks the second one is fully consumed.
    public static ObjectWrapper readAdInterface(Parcel parcel, Parcel parcel2) {
        ObjectWrapper objectWrapper = ObjectWrapper.STUB.asInterface(parcel.readStrongBinder());
        // The caller must pass, as parcel2, the parcel it has finished reading.
        ParcelUtils.checkConsumed(parcel2);
        return objectWrapper;
    }
}
