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
            if (MainActivity.hasPendingAction(this.callback.activity)) {
                MainActivity.runPendingAction(this.callback.activity);
            } else {
                this.callback.activity.updatePremiumState();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
