// Stand-in for a Google Mobile Ads SDK signal-generation factory (ExecutorSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class ExecutorSignalFactory extends SignalFactory {
    public ExecutorSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
