// Stand-in for the builder of Dagger's SetFactory.
package viet.dev.apps.videowpchanger;

import java.util.ArrayList;
import java.util.List;

public final class ProviderSetBuilder {
    private final List<DependencyProvider> providers;
    private final List<DependencyProvider> collectionProviders;

    ProviderSetBuilder(int providers, int collectionProviders) {
        this.providers = new ArrayList<>(providers);
        this.collectionProviders = new ArrayList<>(collectionProviders);
    }

    public ProviderSetBuilder addProvider(DependencyProvider provider) {
        providers.add(provider);
        return this;
    }

    public ProviderSetBuilder addCollectionProvider(DependencyProvider provider) {
        collectionProviders.add(provider);
        return this;
    }

    public DependencyProvider build() {
        return new ProviderSetFactory(providers, collectionProviders);
    }
}
