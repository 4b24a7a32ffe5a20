// Stand-in for a Google Mobile Ads SDK signal-generation factory (SettingsSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class SettingsSignalFactory extends SignalFactory {
    public SettingsSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
