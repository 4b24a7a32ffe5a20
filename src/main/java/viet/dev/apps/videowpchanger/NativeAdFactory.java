package viet.dev.apps.videowpchanger;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbzx;

import java.util.UUID;

import org.json.JSONObject;

/**
 * A {@link DataFactory} for creating {@link NativeAdData} objects wrapping {@link zzbzx}.
 */
public final class NativeAdFactory implements DataFactory {
    public final DependencyProvider firstSource;
    public final DependencyProvider secondSource;

    public NativeAdFactory(final DependencyProvider firstSource, final DependencyProvider secondSource) {
        this.firstSource = firstSource;
        this.secondSource = secondSource;
    }

    @Override
    public final Object get() {
        // The cast throws ClassCastException if firstSource is any other DependencyProvider type;
        // secondSource is never read here.
        zzbzx nativeAd = ((NativeAdSource) firstSource).get();
        zzt.zzp();
        // A fresh random UUID is made on every call, so no two created objects share a placement
        // name.
        String placementName = UUID.randomUUID().toString();
        String placementType = "native";
        JSONObject extraParams = new JSONObject();
        boolean isOverlap = false;
        boolean isCreative = true;
        return new NativeAdData(placementName, nativeAd, placementType, extraParams, isOverlap, isCreative);
    }
}
