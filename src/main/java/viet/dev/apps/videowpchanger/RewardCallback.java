package viet.dev.apps.videowpchanger;

/** Answer of an unlock offer: the reward was earned (or premium bought), or the offer cancelled. */
public interface RewardCallback {
    void onRewarded();

    void onCancel();
}
