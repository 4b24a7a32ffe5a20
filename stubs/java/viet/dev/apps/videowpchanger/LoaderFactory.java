// Stand-in for the Google Mobile Ads SDK's loader factory: no ad server here, so a load completes with no ad.
package viet.dev.apps.videowpchanger;

public final class LoaderFactory {
    public Object getConfig() {
        return null;
    }

    public PendingResult create(Object config) {
        return FutureUtils.immediate(null);
    }
}
