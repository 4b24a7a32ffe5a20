// Stand-in for a Google Mobile Ads SDK signal-generation factory (AppInfoSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class AppInfoSignalFactory extends SignalFactory {
    public AppInfoSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
