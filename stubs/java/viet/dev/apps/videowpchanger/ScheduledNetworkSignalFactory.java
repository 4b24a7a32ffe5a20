// Stand-in for a Google Mobile Ads SDK signal-generation factory (ScheduledNetworkSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class ScheduledNetworkSignalFactory extends SignalFactory {
    public ScheduledNetworkSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
