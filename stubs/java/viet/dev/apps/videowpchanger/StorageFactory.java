// Stand-in for a Google Mobile Ads SDK signal-generation factory (StorageFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class StorageFactory extends SignalFactory {
    public StorageFactory(Object... dependencies) {
        super(dependencies);
    }
}
