// Stand-in for a Google Mobile Ads SDK signal-generation factory (SignalTaskListFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class SignalTaskListFactory extends SignalFactory {
    public SignalTaskListFactory(Object... dependencies) {
        super(dependencies);
    }
}
