// Stand-in for a Google Mobile Ads SDK signal-generation factory (AdSettingsConfigFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class AdSettingsConfigFactory extends SignalFactory {
    public AdSettingsConfigFactory(Object... dependencies) {
        super(dependencies);
    }
}
