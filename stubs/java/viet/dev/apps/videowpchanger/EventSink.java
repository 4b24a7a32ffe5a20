// Stand-in for the Google Mobile Ads SDK's event sink; it keeps nothing here.
package viet.dev.apps.videowpchanger;

public final class EventSink {
    public void initialize() {
    }
}
