// Stand-in for a Google Mobile Ads SDK signal-generation factory (AppContextSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class AppContextSignalFactory extends SignalFactory {
    public AppContextSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
