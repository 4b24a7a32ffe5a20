package viet.dev.apps.videowpchanger.activities;

/**
 * Runs after the 100 ms restart delay. It performs the queued action if there is one, otherwise it
 * updates premium state.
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
