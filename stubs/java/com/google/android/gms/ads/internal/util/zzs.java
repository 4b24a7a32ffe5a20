// Stand-in for the Google Mobile Ads SDK's utility class (zzs).
package com.google.android.gms.ads.internal.util;

import android.content.Context;

public final class zzs {
    /** Whether requests from this app must carry an app ID; they must here. */
    public static boolean zzD(Context context) {
        return true;
    }
}
