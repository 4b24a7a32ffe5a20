// Stand-in for the Google Mobile Ads SDK's load operation: runs until its result completes.
package viet.dev.apps.videowpchanger;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.ScheduledExecutorService;

public final class AdLoadOperation {
    private final ListenableFuture result;
    private volatile boolean running;

    public AdLoadOperation(BackgroundExecutor executor, ScheduledExecutorService scheduler, ListenableFuture result) {
        this.result = result;
    }

    public void start(NativeAdLoadCallback callback) {
        running = true;
        result.addListener(() -> running = false, MoreExecutors.directExecutor());
    }

    public boolean isRunning() {
        return running;
    }
}
