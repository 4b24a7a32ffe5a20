// Stand-in for a Google Mobile Ads SDK signal-generation factory (AdConfigFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class AdConfigFactory extends SignalFactory {
    public AdConfigFactory(Object... dependencies) {
        super(dependencies);
    }
}
