// Stand-in for the Google Mobile Ads SDK's ad request builder: ad unit, listener, event handler, failure listener.
package viet.dev.apps.videowpchanger;

import android.util.Log;

import com.google.android.gms.ads.internal.client.zzbh;

public final class AdRequestBuilder {
    public final AdUnitInfo adUnit;
    public final Object environment;
    public zzbh adListener;
    private final AdEventHandler eventHandler = new AdEventHandler();

    public AdRequestBuilder(AdUnitInfo adUnit, Object environment) {
        this.adUnit = adUnit;
        this.environment = environment;
    }

    public void setAdListener(zzbh adListener) {
        this.adListener = adListener;
    }

    public AdEventHandler getEventHandler() {
        return eventHandler;
    }

    public AdFailureListener getFailureListener() {
        return error -> Log.w("Ads", "Ad failed to load: " + error.zza);
    }

    public Object getLoaderOptions() {
        return null;
    }
}
