// Stand-in for a Google Mobile Ads SDK signal-generation factory (ConfigCacheSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class ConfigCacheSignalFactory extends SignalFactory {
    public ConfigCacheSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
