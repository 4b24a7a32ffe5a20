package viet.dev.apps.videowpchanger.activities;

import viet.dev.apps.videowpchanger.AlbumCallback;
import viet.dev.apps.videowpchanger.RewardCallback;

/**
 * Once the reward is earned, opens the new album's name dialog. Cancel does nothing.
 */
public class CreateAlbumRewardCallback implements RewardCallback {

    public final MainActivity activity;
    public final AlbumCallback callback;

    public CreateAlbumRewardCallback(MainActivity activity, AlbumCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onRewarded() {
        this.activity.showRenameDialog(this.callback);
    }

    @Override
    public void onCancel() {

    }
}
