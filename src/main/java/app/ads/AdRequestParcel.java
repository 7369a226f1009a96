package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

/** An ad request as sent to the creator: the URL of the content the ad is shown next to. */
public final class AdRequestParcel implements Parcelable {
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new Parcelable.Creator<AdRequestParcel>() {
        @Override
        public AdRequestParcel createFromParcel(Parcel parcel) {
            return new AdRequestParcel(parcel.readString());
        }

        @Override
        public AdRequestParcel[] newArray(int size) {
            return new AdRequestParcel[size];
        }
    };
    public final String contentUrl;

    public AdRequestParcel(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(contentUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
