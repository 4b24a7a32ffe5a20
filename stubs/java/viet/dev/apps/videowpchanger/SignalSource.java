// Stand-in for the Google Mobile Ads SDK's signal source: its id and a future signal.
package viet.dev.apps.videowpchanger;

public interface SignalSource {
    int getSignalId();

    PendingResult getSignal();
}
