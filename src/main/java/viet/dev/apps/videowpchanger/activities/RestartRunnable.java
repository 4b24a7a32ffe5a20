package viet.dev.apps.videowpchanger.activities;

/**
 * Runs 100 ms after the rate prompt is confirmed on the restart path: it asks for the in-app
 * review, or opens the store page when the review can't be shown yet.
 */
public class RestartRunnable implements Runnable {

    public final RateAppCallback callback;

    public RestartRunnable(RateAppCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            if (this.callback.activity.canShowInAppReview()) {
                this.callback.activity.showInAppReview();
            } else {
                this.callback.activity.openMarketPage();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
