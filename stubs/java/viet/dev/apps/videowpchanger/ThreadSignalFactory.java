// Stand-in for a Google Mobile Ads SDK signal-generation factory (ThreadSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class ThreadSignalFactory extends SignalFactory {
    public ThreadSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
