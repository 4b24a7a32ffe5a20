/* Stand-in for the ads SDK's banner load listener. */
package viet.dev.apps.videowpchanger;

public interface BaseAdListener {
    void onAdFailed(BannerAd ad);

    void onAdLoaded(BannerAd ad);
}
