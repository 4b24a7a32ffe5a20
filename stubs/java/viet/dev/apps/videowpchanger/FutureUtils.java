// Stand-in for the Futures helpers of the Google Mobile Ads SDK's bundled Guava.
package viet.dev.apps.videowpchanger;

import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;

public final class FutureUtils {
    public static PendingResult immediate(Object value) {
        PendingResult result = new PendingResult();
        result.complete(value);
        return result;
    }

    public static PendingResult transform(PendingResult input, Function function, Executor executor) {
        return (PendingResult) input.thenApplyAsync(function, executor);
    }

    public static PendingResult withTimeout(PendingResult input, long timeout, TimeUnit unit, ScheduledExecutorService scheduler) {
        PendingResult result = new PendingResult();
        input.whenComplete((value, error) -> {
            if (error != null) {
                result.completeExceptionally(error);
            } else {
                result.complete(value);
            }
        });
        scheduler.schedule(() -> result.completeExceptionally(new TimeoutException()), timeout, unit);
        return result;
    }

    public static PendingResult catching(PendingResult input, Class type, Function fallback, Executor executor) {
        return (PendingResult) input.handleAsync((value, error) -> {
            if (error == null) {
                return value;
            }
            Throwable cause = error instanceof CompletionException && error.getCause() != null ? error.getCause() : error;
            if (!type.isInstance(cause)) {
                throw new CompletionException(cause);
            }
            return fallback.apply(cause);
        }, executor);
    }
}
