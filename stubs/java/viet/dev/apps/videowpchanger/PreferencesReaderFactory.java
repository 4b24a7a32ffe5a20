// Stand-in for a Google Mobile Ads SDK signal-generation factory (PreferencesReaderFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class PreferencesReaderFactory extends SignalFactory {
    public PreferencesReaderFactory(Object... dependencies) {
        super(dependencies);
    }
}
