package viet.dev.apps.videowpchanger.activities;

import viet.dev.apps.videowpchanger.AlbumCallback;
import viet.dev.apps.videowpchanger.RewardCallback;

/**
 * Once the reward is earned, hands the album back to the activity. Cancel does nothing.
 */
public class RestoreCallback implements RewardCallback {

    public final MainActivity activity;
    public final AlbumCallback album;

    public RestoreCallback(MainActivity activity, AlbumCallback album) {
        this.activity = activity;
        this.album = album;
    }

    @Override
    public void onRewarded() {
        this.activity.showRenameDialog(this.album);
    }

    @Override
    public void onCancel() {

    }
}
