// Stand-in for a Google Mobile Ads SDK signal-generation factory (AdConfigOptionsFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class AdConfigOptionsFactory extends SignalFactory {
    public AdConfigOptionsFactory(Object... dependencies) {
        super(dependencies);
    }
}
