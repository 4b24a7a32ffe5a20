// Stand-in for a Google Mobile Ads SDK signal-generation factory (ScheduledSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class ScheduledSignalFactory extends SignalFactory {
    public ScheduledSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
