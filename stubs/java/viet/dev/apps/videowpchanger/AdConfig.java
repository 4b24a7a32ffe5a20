// Stand-in for the Google Mobile Ads SDK's ad request configurator: event handler, request, ad count, ad unit.
package viet.dev.apps.videowpchanger;

import com.google.android.gms.ads.internal.client.zzl;

public class AdConfig {
    public final String adUnitId;
    private AdEventHandler eventHandler;
    private zzl request;
    private int adCount;

    public AdConfig(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setEventHandler(AdEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void setRequest(zzl request) {
        this.request = request;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public AdRequestParams build() {
        return new AdRequestParams(request, adCount, null);
    }

    /** The ad unit's settings: its ID. */
    public String getAdSettings() {
        return adUnitId;
    }
}
