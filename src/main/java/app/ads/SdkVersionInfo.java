/*
 * Parcelable carrying two int version fields and a version name, written in SafeParcel form so a
 * reader can locate fields by id. writeToParcel reserves an object header, then writes fields 1
 * and 2 with inline headers and field 3 as a string. Finally finishObjectHeader fills in the
 * object's total length.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SdkVersionInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SdkVersionInfo> CREATOR = new SdkVersionInfoCreator();
    public final int majorVersion;
    public final int minorVersion;
    public final String versionName;

    public SdkVersionInfo() {
        this(221310600, 221310000, "21.0.0");
    }

    public SdkVersionInfo(int majorVersion, int minorVersion, String versionName) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.versionName = versionName;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        // Int fields 1 and 2 are written with inline headers: (size 4 << 16) | field id.
        // For example, 262145 is 4 << 16 | 1 (0x40001) and 262146 is 4 << 16 | 2, so each header
        // announces a 4-byte value.
        parcel.writeInt(262145);
        parcel.writeInt(this.majorVersion);
        parcel.writeInt(262146);
        parcel.writeInt(this.minorVersion);
        // With the last argument false, a null versionName is left out of the parcel entirely
        // instead of being written as a null marker.
        SafeParcelWriter.writeString(parcel, 3, this.versionName, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
