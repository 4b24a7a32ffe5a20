// Stand-in for Dagger's DoubleCheck: asks its provider once and keeps the value.
package viet.dev.apps.videowpchanger;

public final class CachingProvider implements DependencyProvider {
    private final DependencyProvider provider;
    private boolean done;
    private Object value;

    private CachingProvider(DependencyProvider provider) {
        this.provider = provider;
    }

    public static DependencyProvider wrap(DependencyProvider provider) {
        return provider instanceof CachingProvider ? provider : new CachingProvider(provider);
    }

    @Override
    public synchronized Object get() {
        if (!done) {
            value = provider.get();
            done = true;
        }
        return value;
    }
}
