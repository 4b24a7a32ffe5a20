// Stand-in for the Google Mobile Ads SDK's native ad load configuration: how many ads.
package viet.dev.apps.videowpchanger;

public class NativeAdLoadConfig extends AdLoadConfig {
    public final int adCount;

    public NativeAdLoadConfig(int adCount) {
        this.adCount = adCount;
    }
}
