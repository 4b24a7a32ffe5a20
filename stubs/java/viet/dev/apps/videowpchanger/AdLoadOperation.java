// Stand-in for the Google Mobile Ads SDK's load operation: runs until its result completes.
package viet.dev.apps.videowpchanger;

import java.util.concurrent.ScheduledExecutorService;

public final class AdLoadOperation {
    private final PendingResult result;
    private volatile boolean running;

    public AdLoadOperation(BackgroundExecutor executor, ScheduledExecutorService scheduler, PendingResult result) {
        this.result = result;
    }

    public void start(NativeAdLoadCallback callback) {
        running = true;
        result.whenComplete((value, error) -> running = false);
    }

    public boolean isRunning() {
        return running;
    }
}
