// Stand-in for a Google Mobile Ads SDK signal-generation factory (AdConfigStoreFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class AdConfigStoreFactory extends SignalFactory {
    public AdConfigStoreFactory(Object... dependencies) {
        super(dependencies);
    }
}
