// Stand-in for a Google Mobile Ads SDK signal-generation factory (RendererStageFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class RendererStageFactory extends SignalFactory {
    private static final RendererStageFactory INSTANCE = new RendererStageFactory();

    public static RendererStageFactory instance() {
        return INSTANCE;
    }
}
