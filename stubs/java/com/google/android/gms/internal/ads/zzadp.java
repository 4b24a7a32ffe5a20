// Stand-in for a Google Mobile Ads SDK parcelable (zzadp).
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public class zzadp {
    public zzadp(Parcel parcel) {
    }
}
