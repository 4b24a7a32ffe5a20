// Stand-in for a Google Mobile Ads SDK signal-generation factory (ConfigReaderFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class ConfigReaderFactory extends SignalFactory {
    public ConfigReaderFactory(Object... dependencies) {
        super(dependencies);
    }
}
