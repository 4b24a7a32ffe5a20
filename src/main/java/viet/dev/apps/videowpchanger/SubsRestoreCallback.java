/*
 * Second pass of the premium check. Once connected, it queries subscription purchases and hands
 * them to processRestoredPurchases as a subscription pass, which marks the check as done. A failed
 * connection or query only frees checkingPurchases, so the next check can run.
 */
package viet.dev.apps.videowpchanger;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryPurchasesParams;

class SubsRestoreCallback implements PurchaseManager.BillingReadyCallback {
    private final PurchaseManager manager;
    SubsRestoreCallback(PurchaseManager manager){
        this.manager = manager;
    }
    @Override
    public void onConnected(BillingClient client) {
        try {
            QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS).build();
            client.queryPurchasesAsync(params, (result, list) -> {
                PurchaseManager.dispatchRestoredPurchases(manager, list, false);
            });
        } catch (Throwable e){
            e.printStackTrace();
            // Without this, checkPremiumPurchases would keep returning early, since no result
            // callback follows the exception.
            PurchaseManager.setCheckingPurchases(manager, false);
        }
    }
    @Override
    public void onError() {
        PurchaseManager.setCheckingPurchases(manager, false);
    }
}
