// Stand-in for the Google Mobile Ads SDK's background executor: a thread per task.
package viet.dev.apps.videowpchanger;

import java.util.concurrent.Executor;

public final class BackgroundExecutor implements Executor {
    @Override
    public void execute(Runnable task) {
        new Thread(task, "ads-background").start();
    }
}
