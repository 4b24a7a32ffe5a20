// Stand-in for the Google Mobile Ads SDK's ad event handler: the request callback it reports to.
package viet.dev.apps.videowpchanger;

import com.google.android.gms.ads.internal.client.zzcb;

public final class AdEventHandler {
    public zzcb callback;

    public void setCallback(zzcb callback) {
        this.callback = callback;
    }
}
