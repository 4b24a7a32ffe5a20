/*
 * Finishes one purchase once billing is connected. Premium products are acknowledged and anything
 * else is consumed. Either result goes to PurchaseManager.handleConsumeResult, which closes the
 * progress dialog and records the purchase on an OK result. A connect error or an exception here
 * clears the manager's processingPurchase flag, so new purchase work can start.
 */
package viet.dev.apps.videowpchanger;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;

class PurchaseAckCallback implements PurchaseManager.BillingReadyCallback {
    private final Purchase purchase;
    private final PurchaseManager manager;

    PurchaseAckCallback(PurchaseManager manager, Purchase purchase){
        this.purchase = purchase;
        this.manager = manager;
    }
    @Override
    public void onConnected(BillingClient client) {
        try {
            manager.showProgress(manager.getString(R.string.msg_verifying_purchase),false);
            // The choice between acknowledge and consume looks only at the first product id of the
            // purchase.
            if (PremiumManager.getInstance().isAnyPremiumProduct(PremiumManager.getInstance().firstProductId(purchase.getProducts()))) {
                client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build(), result -> {
                    onAckResult(purchase, result);
                });
            } else {
                client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                        (result, token) -> {
                            onConsumeResult(purchase, result, token);
                        });
            }

        } catch (Exception e) {
            // No result callback will arrive after this exception, so the dialog and the busy flag
            // are released here.
            e.printStackTrace();
            manager.hideProgress();
            PurchaseManager.setProcessingPurchase(manager, false);
        }
    }

    @Override
    public void onError() {
        PurchaseManager.setProcessingPurchase(manager,false);
    }

    private void onAckResult(Purchase purchase, BillingResult result){
        // An acknowledgement yields no token, so an empty one is passed on.
        PurchaseManager.dispatchConsume(manager, purchase, result, "");
    }
    private void onConsumeResult(Purchase purchase, BillingResult result, String token){
        PurchaseManager.dispatchConsume(manager, purchase, result, token);
    }
}
