// Stand-in for a Google Mobile Ads SDK signal-generation factory (SettingsReaderFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class SettingsReaderFactory extends SignalFactory {
    public SettingsReaderFactory(Object... dependencies) {
        super(dependencies);
    }
}
