// Stand-in for the builder of Dagger's MapProviderFactory.
package viet.dev.apps.videowpchanger;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ProviderMapBuilder {
    private final Map<Object, DependencyProvider> providers;

    ProviderMapBuilder(int size) {
        providers = new LinkedHashMap<>(size);
    }

    public ProviderMapBuilder put(Object key, DependencyProvider provider) {
        providers.put(key, provider);
        return this;
    }

    public DependencyProvider build() {
        return new ProviderMapFactory(providers);
    }
}
