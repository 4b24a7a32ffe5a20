// Stand-in for a Google Mobile Ads SDK signal-generation factory (ExtraParamsHandlerFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class ExtraParamsHandlerFactory extends SignalFactory {
    private static final ExtraParamsHandlerFactory INSTANCE = new ExtraParamsHandlerFactory();

    public static ExtraParamsHandlerFactory instance() {
        return INSTANCE;
    }
}
