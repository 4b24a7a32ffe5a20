/*
 * Handles the two answers to a rate-the-app prompt and logs each one, adding "Restart" to the
 * event name on the restart path, so a confirm there logs "RateAppPremiumRestart". A confirm marks
 * the app as rated and then asks for the in-app review or opens the store page; on the restart
 * path it first calls prepareRestart and hands that choice to a RestartRunnable posted 100 ms
 * later. A cancel only restarts the app when restart is set.
 */
package viet.dev.apps.videowpchanger.activities;

import android.os.Handler;

import viet.dev.apps.videowpchanger.ConfirmCallback;
import viet.dev.apps.videowpchanger.Analytics;
import viet.dev.apps.videowpchanger.VideoUtils;

public class RateAppCallback implements ConfirmCallback {

    public final MainActivity activity;
    public final boolean restart;

    public RateAppCallback(MainActivity activity, boolean restart) {
        this.activity = activity;
        this.restart = restart;
    }

    @Override
    public void onConfirm() {
        try {
            Analytics.logSuffixedEvent("RateAppPremium" + (this.restart ? "Restart" : ""), false);

            this.activity.markRated();

            if (this.restart) {
                this.activity.prepareRestart();
                // new Handler() binds to the looper of the calling thread, so the runnable runs on
                // that same thread after the delay.
                new Handler().postDelayed(new RestartRunnable(this), 100);
            } else {
                if (this.activity.canShowInAppReview()) {
                    this.activity.showInAppReview();
                } else {
                    this.activity.openMarketPage();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onCancel() {
        try {
            Analytics.logSuffixedEvent("RateAppPremiumCancel" + (this.restart ? "Restart" : ""), false);
            if (this.restart) {
                VideoUtils.restartApp(activity.getActivityContext());
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
