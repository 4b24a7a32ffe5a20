// Stand-in for a Google Mobile Ads SDK signal-generation factory (InstallInfoSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class InstallInfoSignalFactory extends SignalFactory {
    public InstallInfoSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
