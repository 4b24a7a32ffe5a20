// Stand-in for a Google Mobile Ads SDK signal-generation factory (ElapsedClockFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class ElapsedClockFactory extends SignalFactory {
    private static final ElapsedClockFactory INSTANCE = new ElapsedClockFactory();

    public static ElapsedClockFactory instance() {
        return INSTANCE;
    }
}
