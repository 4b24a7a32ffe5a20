// Stand-in for a Google Mobile Ads SDK signal-generation factory (BatterySignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class BatterySignalFactory extends SignalFactory {
    public BatterySignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
