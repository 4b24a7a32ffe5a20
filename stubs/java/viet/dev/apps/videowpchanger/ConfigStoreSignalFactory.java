// Stand-in for a Google Mobile Ads SDK signal-generation factory (ConfigStoreSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class ConfigStoreSignalFactory extends SignalFactory {
    public ConfigStoreSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
