// Stand-in for a Google Mobile Ads SDK signal-generation factory (ConfigSignalCollectorFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class ConfigSignalCollectorFactory extends SignalFactory {
    public ConfigSignalCollectorFactory(Object... dependencies) {
        super(dependencies);
    }
}
