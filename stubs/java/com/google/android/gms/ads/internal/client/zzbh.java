// Stand-in for the Google Mobile Ads SDK's ad listener interface (zzbh, IAdListener).
package com.google.android.gms.ads.internal.client;

public interface zzbh {
}
