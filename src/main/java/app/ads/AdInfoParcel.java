/*
 * Carries two strings of ad info across a binder. writeToParcel writes adUnitId and then
 * responseId, and CREATOR reads them back in that order, so both sides must keep it.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

/** Info about a loaded ad: its ad unit and the response it came from. */
public final class AdInfoParcel implements Parcelable {
    public static final Parcelable.Creator<AdInfoParcel> CREATOR = new Parcelable.Creator<AdInfoParcel>() {
        @Override
        public AdInfoParcel createFromParcel(Parcel parcel) {
            // Arguments are evaluated left to right, so the first string read becomes adUnitId.
            return new AdInfoParcel(parcel.readString(), parcel.readString());
        }

        @Override
        public AdInfoParcel[] newArray(int size) {
            return new AdInfoParcel[size];
        }
    };
    public final String adUnitId;
    public final String responseId;

    public AdInfoParcel(String adUnitId, String responseId) {
        this.adUnitId = adUnitId;
        this.responseId = responseId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(adUnitId);
        parcel.writeString(responseId);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no contents flag is set.
        return 0;
    }
}
