// Stand-in for a Google Mobile Ads SDK signal-generation factory (AdSettingsFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class AdSettingsFactory extends SignalFactory {
    public AdSettingsFactory(Object... dependencies) {
        super(dependencies);
    }
}
