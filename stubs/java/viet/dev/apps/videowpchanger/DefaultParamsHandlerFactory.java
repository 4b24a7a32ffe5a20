// Stand-in for a Google Mobile Ads SDK signal-generation factory (DefaultParamsHandlerFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class DefaultParamsHandlerFactory extends SignalFactory {
    private static final DefaultParamsHandlerFactory INSTANCE = new DefaultParamsHandlerFactory();

    public static DefaultParamsHandlerFactory instance() {
        return INSTANCE;
    }
}
