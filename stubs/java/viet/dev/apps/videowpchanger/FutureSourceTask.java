// Stand-in for the Google Mobile Ads SDK's task reading a future source: yields the source.
package viet.dev.apps.videowpchanger;

import java.util.concurrent.Callable;

public final class FutureSourceTask implements Callable<Object> {
    private final FutureSource source;

    public FutureSourceTask(FutureSource source) {
        this.source = source;
    }

    @Override
    public Object call() {
        return source;
    }
}
