package viet.dev.apps.videowpchanger;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Each getSignal call wraps the same source in a new task.
 */
public final class FutureProvider implements SignalSource {
    public final FutureSource source;

    public FutureProvider(FutureSource source) {
        this.source = source;
    }

    @Override
    public final int getSignalId() {
        return 25;
    }

    @Override
    public final ListenableFuture getSignal() {
        return FutureFactory.create(new FutureSourceTask(this.source));
    }
}
