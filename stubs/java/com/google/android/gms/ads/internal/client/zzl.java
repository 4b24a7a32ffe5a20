// Stand-in for the Google Mobile Ads SDK's ad request parcel (zzl): zzs app-ID data, zzf test flag, zzp request agent.
package com.google.android.gms.ads.internal.client;

public class zzl {
    public Object zzs;
    public boolean zzf;
    public String zzp;
}
