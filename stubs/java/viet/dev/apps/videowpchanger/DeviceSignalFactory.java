// Stand-in for a Google Mobile Ads SDK signal-generation factory (DeviceSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class DeviceSignalFactory extends SignalFactory {
    public DeviceSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
