// Stand-in for the ListenableFuture of the Google Mobile Ads SDK's bundled Guava: a CompletableFuture.
package viet.dev.apps.videowpchanger;

import java.util.concurrent.CompletableFuture;

public class PendingResult extends CompletableFuture<Object> {
    @Override
    public <U> CompletableFuture<U> newIncompleteFuture() {
        return (CompletableFuture<U>) new PendingResult();
    }
}
