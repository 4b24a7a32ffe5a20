// Stand-in for the Google Mobile Ads SDK's HTTP URL loader (zzbo).
package com.google.android.gms.ads.internal.util;

public final class zzbo {
}
