// Stand-in for a Google Mobile Ads SDK signal-generation factory (StorageSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class StorageSignalFactory extends SignalFactory {
    public StorageSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
