package viet.dev.apps.videowpchanger;

/**
 * Each createFuture call wraps the same source in a new task.
 */
public final class FutureProvider implements ProviderContract {
    public final FutureSource source;

    public FutureProvider(FutureSource source) {
        this.source = source;
    }

    @Override
    public final int getPriority() {
        return 25;
    }

    @Override
    public final FutureResult createFuture() {
        return FutureFactory.create(new FutureSourceTask(this.source));
    }
}
