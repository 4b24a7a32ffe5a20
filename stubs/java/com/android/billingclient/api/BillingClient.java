/*
 * Purchases sit in static lists shared by every client until clearTestPurchases, not in a Play
 * Store account.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/* Stand-in for Google Play Billing (com.android.billingclient, not served): no store, no purchase. */
/**
 * Answers unpaid: the user owns nothing and every purchase flow ends as cancelled. Only a test's
 * own call (addTestPurchase) puts a purchase in the store. Answers come on the main thread, as
 * the real client's do.
 */
public class BillingClient {
    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private static final List<Purchase> owned = new ArrayList<>();
    private static final List<String> ownedTypes = new ArrayList<>();

    /** Test hook: the store now holds this purchase of the given product type. */
    public static synchronized void addTestPurchase(String productType, Purchase purchase) {
        owned.add(purchase);
        ownedTypes.add(productType);
    }

    /** Test hook: the store holds nothing again. */
    public static synchronized void clearTestPurchases() {
        owned.clear();
        ownedTypes.clear();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Ready at once and always OK here, where the library's setup can fail, for example with
        // BILLING_UNAVAILABLE.
        ready = true;
        handler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    private BillingResult result() {
        return new BillingResult(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> list = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (int i = 0; ready && i < owned.size(); i++) {
                if (ownedTypes.get(i).equals(params.productType)) {
                    list.add(owned.get(i));
                }
            }
        }
        BillingResult result = result();
        handler.post(() -> responseListener.onQueryPurchasesResponse(result, list));
    }

    /** The products exist, with no offer or price: the stand-in has no catalogue. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> list = new ArrayList<>();
        for (int i = 0; ready && i < params.products.size(); i++) {
            QueryProductDetailsParams.Product product = params.products.get(i);
            list.add(new ProductDetails(product.productId, product.productType));
        }
        BillingResult result = result();
        handler.post(() -> responseListener.onProductDetailsResponse(result, list));
    }

    /** The flow ends without a purchase: the listener hears USER_CANCELED and no purchases. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Returned straight away as USER_CANCELED; the library returns OK once its flow opens and
        // reports a cancel only to the listener.
        BillingResult result = new BillingResult(ready ? BillingResponseCode.USER_CANCELED : BillingResponseCode.SERVICE_DISCONNECTED);
        if (listener != null) {
            handler.post(() -> listener.onPurchasesUpdated(result, null));
        }
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        // Unlike the library, this acknowledges even when not connected while still answering
        // SERVICE_DISCONNECTED; consumeAsync likewise removes the purchase.
        Purchase purchase = find(params.purchaseToken);
        if (purchase != null) {
            purchase.acknowledged = true;
        }
        BillingResult result = purchase != null ? result() : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED);
        handler.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        Purchase purchase = find(params.purchaseToken);
        synchronized (BillingClient.class) {
            int i = owned.indexOf(purchase);
            if (i >= 0) {
                owned.remove(i);
                ownedTypes.remove(i);
            }
        }
        BillingResult result = purchase != null ? result() : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED);
        handler.post(() -> responseListener.onConsumeResponse(result, params.purchaseToken));
    }

    private static synchronized Purchase find(String token) {
        for (Purchase p : owned) {
            if (p.getPurchaseToken().equals(token)) {
                return p;
            }
        }
        return null;
    }
}
