// Stand-in for the Google Mobile Ads SDK's load trace maker.
package viet.dev.apps.videowpchanger;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzl;

public final class LoadTraceFactory {
    public static LoadTrace create(Context context, int format, int type, zzl request) {
        return new LoadTrace(format);
    }
}
