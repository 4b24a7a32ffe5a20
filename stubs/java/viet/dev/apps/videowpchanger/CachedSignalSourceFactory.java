// Stand-in for a Google Mobile Ads SDK signal-generation factory (CachedSignalSourceFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class CachedSignalSourceFactory extends SignalFactory {
    private static final CachedSignalSourceFactory INSTANCE = new CachedSignalSourceFactory();

    public static CachedSignalSourceFactory instance() {
        return INSTANCE;
    }
}
