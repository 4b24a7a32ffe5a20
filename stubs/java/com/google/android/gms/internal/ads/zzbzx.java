// Stand-in for the Google Mobile Ads SDK's native ad object (zzbzx).
package com.google.android.gms.internal.ads;

public class zzbzx {
}
