// Stand-in for Dagger's MapProviderFactory: provides the map of keys to their providers.
package viet.dev.apps.videowpchanger;

import java.util.Collections;
import java.util.Map;

public final class ProviderMapFactory implements DependencyProvider {
    private final Map<Object, DependencyProvider> providers;

    ProviderMapFactory(Map<Object, DependencyProvider> providers) {
        this.providers = Collections.unmodifiableMap(providers);
    }

    public static ProviderMapBuilder builder(int size) {
        return new ProviderMapBuilder(size);
    }

    @Override
    public Object get() {
        return providers;
    }
}
