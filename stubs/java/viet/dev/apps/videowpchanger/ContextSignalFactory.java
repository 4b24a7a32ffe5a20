// Stand-in for a Google Mobile Ads SDK signal-generation factory (ContextSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class ContextSignalFactory extends SignalFactory {
    public ContextSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
