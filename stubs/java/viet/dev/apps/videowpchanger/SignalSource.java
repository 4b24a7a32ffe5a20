// Stand-in for the Google Mobile Ads SDK's signal source: its id and a future signal.
package viet.dev.apps.videowpchanger;

import com.google.common.util.concurrent.ListenableFuture;

public interface SignalSource {
    int getSignalId();

    ListenableFuture getSignal();
}
