// Stand-in for a Google Mobile Ads SDK signal-generation factory (TimeZoneSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class TimeZoneSignalFactory extends SignalFactory {
    public TimeZoneSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
