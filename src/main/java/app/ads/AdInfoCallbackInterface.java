package app.ads;

import android.os.IInterface;

/** Binder interface of the ad info callback: code 1 carries the info parcel. */
public interface AdInfoCallbackInterface extends IInterface {
    void reportAdInfo(AdInfoParcel adInfoParcel);
}
