// Stand-in for the Google Mobile Ads SDK's future maker: runs the task and completes with its result.
package viet.dev.apps.videowpchanger;

public final class FutureFactory {
    public static PendingResult create(FutureSourceTask task) {
        PendingResult result = new PendingResult();
        try {
            result.complete(task.call());
        } catch (RuntimeException e) {
            result.completeExceptionally(e);
        }
        return result;
    }
}
