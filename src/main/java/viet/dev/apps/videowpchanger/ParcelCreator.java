/*
 * Parcelable creator that rebuilds a zzad from a parcel and allocates zzad arrays of the requested
 * size.
 */
package viet.dev.apps.videowpchanger;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzad;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzad(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzad[size];
    }
}
