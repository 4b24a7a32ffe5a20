// Stand-in for the Google Mobile Ads SDK's event request sender; nothing is sent from here.
package viet.dev.apps.videowpchanger;

public final class RequestSender {
    public void start() {
    }
}
