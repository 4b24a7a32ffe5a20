package viet.dev.apps.videowpchanger;

/** Result of loading a rewarded ad. */
public interface RewardAdLoadListener {
    void onFailed(Ad ad);

    void onLoaded(Ad ad);
}
