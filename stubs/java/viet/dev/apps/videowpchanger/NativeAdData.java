// Stand-in for the Google Mobile Ads SDK's native ad placement record.
package viet.dev.apps.videowpchanger;

import com.google.android.gms.internal.ads.zzbzx;

import org.json.JSONObject;

public final class NativeAdData {
    public final String placementName;
    public final zzbzx nativeAd;
    public final String placementType;
    public final JSONObject extraParams;
    public final boolean overlap;
    public final boolean creative;

    public NativeAdData(String placementName, zzbzx nativeAd, String placementType, JSONObject extraParams, boolean overlap, boolean creative) {
        this.placementName = placementName;
        this.nativeAd = nativeAd;
        this.placementType = placementType;
        this.extraParams = extraParams;
        this.overlap = overlap;
        this.creative = creative;
    }
}
