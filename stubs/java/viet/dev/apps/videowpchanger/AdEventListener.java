// Stand-in for the Google Mobile Ads SDK's ad event listener (events tagged with a source id).
package viet.dev.apps.videowpchanger;

public interface AdEventListener {
    void onAdClicked(int sourceId);

    void onAdClosed(int sourceId);

    void onAdFailedToLoad(int sourceId, int code);

    void onAdLoaded(int sourceId);

    void onAdOpened(int sourceId);
}
