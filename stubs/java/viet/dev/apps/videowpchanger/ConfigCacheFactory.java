// Stand-in for a Google Mobile Ads SDK signal-generation factory (ConfigCacheFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class ConfigCacheFactory extends SignalFactory {
    public ConfigCacheFactory(Object... dependencies) {
        super(dependencies);
    }
}
