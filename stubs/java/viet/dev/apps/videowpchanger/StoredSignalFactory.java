// Stand-in for a Google Mobile Ads SDK signal-generation factory (StoredSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class StoredSignalFactory extends SignalFactory {
    public StoredSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
