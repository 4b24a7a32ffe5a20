// Stand-in for the Google Mobile Ads SDK's ad load tracker.
package viet.dev.apps.videowpchanger;

public final class AdLoadTracker {
}
