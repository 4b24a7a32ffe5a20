/*
 * Blocks on both futures and builds a CombinedResult from the first future's FetchResult and the
 * two halves of the second future's ResultPair. The halves are passed in swapped order, second
 * then first.
 */
package viet.dev.apps.videowpchanger;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public final class FetchAndCombineCallable implements Callable {
    public final ListenableFuture firstFuture;
    public final ListenableFuture secondFuture;

    public FetchAndCombineCallable(ListenableFuture firstFuture, ListenableFuture secondFuture) {
        this.firstFuture = firstFuture;
        this.secondFuture = secondFuture;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        // Both get calls on secondFuture return the same completed value, so the pair is read
        // consistently.
        return new CombinedResult((FetchResult)this.firstFuture.get(), ((ResultPair)this.secondFuture.get()).second, ((ResultPair)this.secondFuture.get()).first);
    }
}
