// Stand-in for the Google Mobile Ads SDK's loader factory: no ad server here, so a load completes with no ad.
package viet.dev.apps.videowpchanger;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class LoaderFactory {
    public Object getConfig() {
        return null;
    }

    public ListenableFuture create(Object config) {
        return Futures.immediateFuture(null);
    }
}
