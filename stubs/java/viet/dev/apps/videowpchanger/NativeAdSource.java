// Stand-in for the Google Mobile Ads SDK's native ad provider.
package viet.dev.apps.videowpchanger;

import com.google.android.gms.internal.ads.zzbzx;
import javax.inject.Provider;

public final class NativeAdSource implements Provider {
    @Override
    public zzbzx get() {
        return new zzbzx();
    }
}
