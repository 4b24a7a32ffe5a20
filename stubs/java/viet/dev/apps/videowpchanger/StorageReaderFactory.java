// Stand-in for a Google Mobile Ads SDK signal-generation factory (StorageReaderFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class StorageReaderFactory extends SignalFactory {
    public StorageReaderFactory(Object... dependencies) {
        super(dependencies);
    }
}
