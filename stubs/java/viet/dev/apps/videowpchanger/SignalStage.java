// Stand-in for the Google Mobile Ads SDK's signal stages.
package viet.dev.apps.videowpchanger;

public enum SignalStage {
    SIGNALS,
    RENDERER
}
