// Stand-in for a Google Mobile Ads SDK signal-generation factory (StageRouterFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class StageRouterFactory extends SignalFactory {
    public StageRouterFactory(Object... dependencies) {
        super(dependencies);
    }
}
