// Stand-in for a Google Mobile Ads SDK signal-generation factory (LifecycleSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class LifecycleSignalFactory extends SignalFactory {
    public LifecycleSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
