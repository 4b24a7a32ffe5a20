// Stand-in for a Google Mobile Ads SDK signal-generation factory (SourceSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class SourceSignalFactory extends SignalFactory {
    public SourceSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
