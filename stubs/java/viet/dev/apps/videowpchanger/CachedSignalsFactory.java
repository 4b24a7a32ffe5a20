// Stand-in for a Google Mobile Ads SDK signal-generation factory (CachedSignalsFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class CachedSignalsFactory extends SignalFactory {
    public CachedSignalsFactory(Object... dependencies) {
        super(dependencies);
    }
}
