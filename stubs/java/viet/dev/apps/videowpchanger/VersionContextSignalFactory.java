// Stand-in for a Google Mobile Ads SDK signal-generation factory (VersionContextSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class VersionContextSignalFactory extends SignalFactory {
    public VersionContextSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
