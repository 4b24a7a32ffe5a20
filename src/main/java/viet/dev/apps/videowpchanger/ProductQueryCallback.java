/*
 * Once billing is connected, this fetches one product's details and opens the purchase flow for
 * it. A failed connection is ignored.
 */
package viet.dev.apps.videowpchanger;

import com.android.billingclient.api.BillingClient;

class ProductQueryCallback implements PurchaseManager.BillingReadyCallback {
    private final PurchaseManager manager;
    private final String productId;

    ProductQueryCallback(PurchaseManager manager, String productId){
        this.manager = manager;
        this.productId = productId;
    }

    @Override
    public void onConnected(BillingClient client) {
        try {
            // launchBillingFlow goes through runWithConnection again and uses the manager's ready
            // client.
            manager.queryProductDetails(client, productId, details -> manager.launchBillingFlow(details));
        } catch (Throwable e){
            e.printStackTrace();
        }
    }
    @Override
    public void onError() {}
}
