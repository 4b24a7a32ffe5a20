// Stand-in for a Google Mobile Ads SDK signal-generation factory (BackgroundExecutorFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class BackgroundExecutorFactory extends SignalFactory {
    private static final BackgroundExecutorFactory INSTANCE = new BackgroundExecutorFactory();

    public static BackgroundExecutorFactory instance() {
        return INSTANCE;
    }
}
