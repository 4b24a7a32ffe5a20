/*
 * Parcelable creator that rebuilds zzadp objects from a Parcel and allocates zzadp arrays of the
 * requested size when unparcelling.
 */
package viet.dev.apps.videowpchanger;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzadp;

public final class AdParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzadp(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzadp[size];
    }
}
