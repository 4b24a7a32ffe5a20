// Stand-in for a Google Mobile Ads SDK signal-generation factory (ExecutorStateSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class ExecutorStateSignalFactory extends SignalFactory {
    public ExecutorStateSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
