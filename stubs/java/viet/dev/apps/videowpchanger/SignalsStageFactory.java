// Stand-in for a Google Mobile Ads SDK signal-generation factory (SignalsStageFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class SignalsStageFactory extends SignalFactory {
    private static final SignalsStageFactory INSTANCE = new SignalsStageFactory();

    public static SignalsStageFactory instance() {
        return INSTANCE;
    }
}
