/*
 * Completes a billing connection started by PurchaseManager.runWithConnection. When setup reports
 * OK and the client is ready, the manager's parked callback gets the client once and is then
 * cleared. Any other outcome, including a later disconnect, goes through the manager's
 * connect-error path, which calls that callback's onError.
 */
package viet.dev.apps.videowpchanger;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

class BillingSetupListener implements BillingClientStateListener {
    private final PurchaseManager manager;
    /**
     * Tells whether runWithConnection opened a setup progress dialog that this listener must
     * close.
     */
    private final boolean showProgress;

    BillingSetupListener(PurchaseManager manager, boolean showProgress){
        this.manager = manager;
        this.showProgress = showProgress;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        manager.runOnMain(() -> {
            try {
                // Both checks must pass. An OK code while isBillingReady is false still falls
                // through to the error dispatch below.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && manager.isBillingReady()) {
                    try {
                        if (showProgress) {
                            manager.hideProgress();
                        }
                        if (PurchaseManager.getPendingCallback(manager) != null) {
                            PurchaseManager.getPendingCallback(manager).onConnected(PurchaseManager.getBillingClient(manager));
                            // Clearing after the call means a later disconnect finds no callback,
                            // so handleConnectError has nothing to report.
                            PurchaseManager.setPendingCallback(manager,null);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // Returning skips the error dispatch, even when the callback itself threw.
                    return;
                }
            } catch (Exception e){
                e.printStackTrace();
            }
            PurchaseManager.dispatchConnectError(manager, PurchaseManager.getPendingCallback(manager), showProgress);
        });
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Not wrapped in runOnMain here, because handleConnectError posts its own work to the main
        // thread.
        PurchaseManager.dispatchConnectError(manager,PurchaseManager.getPendingCallback(manager), showProgress);
    }
}
