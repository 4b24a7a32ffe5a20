// Stand-in for the Google Mobile Ads SDK's tracker module maker.
package viet.dev.apps.videowpchanger;

public final class AdTrackers {
    public static Object createModule(AdLoadTracker tracker) {
        return tracker;
    }
}
