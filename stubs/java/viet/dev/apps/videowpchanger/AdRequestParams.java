// Stand-in for the Google Mobile Ads SDK's built request parameters.
package viet.dev.apps.videowpchanger;

import com.google.android.gms.ads.internal.client.zzcb;
import com.google.android.gms.ads.internal.client.zzl;

public final class AdRequestParams {
    public final zzl request;
    public final int adCount;
    public final zzcb callback;

    public AdRequestParams(zzl request, int adCount, zzcb callback) {
        this.request = request;
        this.adCount = adCount;
        this.callback = callback;
    }
}
