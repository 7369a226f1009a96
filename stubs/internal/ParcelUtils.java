// Stands for basement's parcel helpers (gms internal.common.zzc) and hands on to them.
package internal;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.common.zzc;

public final class ParcelUtils {
    public static Parcelable readParcelable(Parcel parcel, Parcelable.Creator<?> creator) {
        return zzc.zza(parcel, creator);
    }

    public static void checkConsumed(Parcel parcel) {
        zzc.zzb(parcel);
    }

    public static void writeParcelable(Parcel parcel, Parcelable parcelable) {
        zzc.zzc(parcel, parcelable);
    }

    public static void writeStrongInterface(Parcel parcel, IInterface iInterface) {
        zzc.zze(parcel, iInterface);
    }
}
