// Stand-in for a Google Mobile Ads SDK signal-generation factory (WallClockFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class WallClockFactory extends SignalFactory {
    private static final WallClockFactory INSTANCE = new WallClockFactory();

    public static WallClockFactory instance() {
        return INSTANCE;
    }
}
