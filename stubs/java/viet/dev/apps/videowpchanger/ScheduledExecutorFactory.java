// Stand-in for a Google Mobile Ads SDK signal-generation factory (ScheduledExecutorFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class ScheduledExecutorFactory extends SignalFactory {
    private static final ScheduledExecutorFactory INSTANCE = new ScheduledExecutorFactory();

    public static ScheduledExecutorFactory instance() {
        return INSTANCE;
    }
}
