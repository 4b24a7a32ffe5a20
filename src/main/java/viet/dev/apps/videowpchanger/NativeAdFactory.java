/*
 * Dagger factory whose get() takes a native ad from the first provider. It wraps the ad in a
 * NativeAdData with a random UUID name, type "native", an empty JSON object and fixed flags.
 */
package viet.dev.apps.videowpchanger;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbzx;

import java.util.UUID;

import org.json.JSONObject;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A {@link Factory} for creating {@link NativeAdData} objects wrapping {@link zzbzx}.
 */
public final class NativeAdFactory implements Factory {
    public final Provider firstSource;
    public final Provider secondSource;

    public NativeAdFactory(final Provider firstSource, final Provider secondSource) {
        this.firstSource = firstSource;
        this.secondSource = secondSource;
    }

    @Override
    public final Object get() {
        // The first provider must be a NativeAdSource, or this cast throws ClassCastException.
        zzbzx nativeAd = ((NativeAdSource) firstSource).get();
        zzt.zzp();
        // A new UUID on every call, so repeated calls return differently named objects.
        String placementName = UUID.randomUUID().toString();
        String placementType = "native";
        JSONObject extraParams = new JSONObject();
        boolean isOverlap = false;
        boolean isCreative = true;
        return new NativeAdData(placementName, nativeAd, placementType, extraParams, isOverlap, isCreative);
    }
}
