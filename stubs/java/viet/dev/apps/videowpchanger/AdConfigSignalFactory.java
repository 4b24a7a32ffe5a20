// Stand-in for a Google Mobile Ads SDK signal-generation factory (AdConfigSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class AdConfigSignalFactory extends SignalFactory {
    public AdConfigSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
