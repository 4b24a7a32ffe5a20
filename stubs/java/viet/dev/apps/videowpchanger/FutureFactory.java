// Stand-in for the Google Mobile Ads SDK's future maker: runs the task and completes with its result.
package viet.dev.apps.videowpchanger;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public final class FutureFactory {
    public static ListenableFuture create(FutureSourceTask task) {
        SettableFuture result = SettableFuture.create();
        try {
            result.set(task.call());
        } catch (RuntimeException e) {
            result.setException(e);
        }
        return result;
    }
}
