// Stand-in for the Google Mobile Ads SDK's request callback binder (zzcb).
package com.google.android.gms.ads.internal.client;

public class zzcb {
}
