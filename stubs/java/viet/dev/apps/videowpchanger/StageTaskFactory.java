// Stand-in for a Google Mobile Ads SDK signal-generation factory (StageTaskFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class StageTaskFactory extends SignalFactory {
    public StageTaskFactory(Object... dependencies) {
        super(dependencies);
    }
}
