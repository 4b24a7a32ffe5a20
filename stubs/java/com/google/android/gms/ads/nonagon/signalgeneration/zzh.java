// Stand-in for the Google Mobile Ads SDK's signal-generation component base (zzh).
package com.google.android.gms.ads.nonagon.signalgeneration;

public abstract class zzh {
    public abstract Object zza();

    public abstract Object zzb();

    public abstract Object zzc();
}
