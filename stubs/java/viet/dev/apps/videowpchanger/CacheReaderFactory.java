// Stand-in for a Google Mobile Ads SDK signal-generation factory (CacheReaderFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class CacheReaderFactory extends SignalFactory {
    public CacheReaderFactory(Object... dependencies) {
        super(dependencies);
    }
}
