// Stand-in for a Google Mobile Ads SDK parcelable (zzad).
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public class zzad {
    public zzad(Parcel parcel) {
    }
}
