package viet.dev.apps.videowpchanger;

/** Events of a rewarded ad being shown: the reward, then the close (rewarded or not). */
public interface RewardShowListener {
    void onRewarded();

    void onClosed(boolean rewarded);
}
