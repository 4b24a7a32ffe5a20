// Stand-in for the Google Mobile Ads SDK's native ad load callback.
package viet.dev.apps.videowpchanger;

public final class NativeAdLoadCallback {
    public NativeAdLoadCallback(NativeAdLoader loader, AdLoadListener listener, TraceRecorder recorder, LoadTrace trace, AdComponent component) {
    }
}
