// Stand-in for a Google Mobile Ads SDK signal-generation factory (AdSettingsStoreFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class AdSettingsStoreFactory extends SignalFactory {
    public AdSettingsStoreFactory(Object... dependencies) {
        super(dependencies);
    }
}
