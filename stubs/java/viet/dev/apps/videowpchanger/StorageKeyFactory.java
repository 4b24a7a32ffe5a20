// Stand-in for a Google Mobile Ads SDK signal-generation factory (StorageKeyFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class StorageKeyFactory extends SignalFactory {
    private static final StorageKeyFactory INSTANCE = new StorageKeyFactory();

    public static StorageKeyFactory instance() {
        return INSTANCE;
    }
}
