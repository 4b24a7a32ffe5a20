// Stand-in for Dagger's SetFactory: provides the set of each provider's value and each collection provider's elements.
package viet.dev.apps.videowpchanger;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ProviderSetFactory implements DependencyProvider {
    private final List<DependencyProvider> providers;
    private final List<DependencyProvider> collectionProviders;

    ProviderSetFactory(List<DependencyProvider> providers, List<DependencyProvider> collectionProviders) {
        this.providers = providers;
        this.collectionProviders = collectionProviders;
    }

    public static ProviderSetBuilder builder(int providers, int collectionProviders) {
        return new ProviderSetBuilder(providers, collectionProviders);
    }

    @Override
    public Object get() {
        Set<Object> values = new LinkedHashSet<>();
        for (DependencyProvider provider : providers) {
            values.add(provider.get());
        }
        for (DependencyProvider provider : collectionProviders) {
            Collection<?> collection = (Collection<?>) provider.get();
            if (collection != null) {
                values.addAll(collection);
            }
        }
        return values;
    }
}
