// Stand-in for a Google Mobile Ads SDK signal-generation factory (VersionSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class VersionSignalFactory extends SignalFactory {
    public VersionSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
