// Stand-in for a Google Mobile Ads SDK signal-generation factory (TimestampSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class TimestampSignalFactory extends SignalFactory {
    public TimestampSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
