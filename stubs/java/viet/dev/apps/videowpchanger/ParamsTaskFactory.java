// Stand-in for a Google Mobile Ads SDK signal-generation factory (ParamsTaskFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class ParamsTaskFactory extends SignalFactory {
    public ParamsTaskFactory(Object... dependencies) {
        super(dependencies);
    }
}
