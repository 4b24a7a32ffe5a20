// Stand-in for the Google Mobile Ads SDK's ad preference helper (zzg): keeps its values in memory.
package com.google.android.gms.ads.internal.util;

import android.content.Context;

public final class zzg {
    private Context context;
    private boolean contentVerticalOptedOut;

    public void zzr(Context context) {
        this.context = context;
    }

    public void zzz(boolean optedOut) {
        this.contentVerticalOptedOut = optedOut;
    }
}
