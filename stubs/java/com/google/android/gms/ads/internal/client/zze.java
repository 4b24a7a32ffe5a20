// Stand-in for the Google Mobile Ads SDK's ad error parcel (zze): zza is the error code.
package com.google.android.gms.ads.internal.client;

public class zze {
    public final int zza;

    public zze(int code) {
        this.zza = code;
    }
}
