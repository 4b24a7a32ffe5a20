package com.android.billingclient.api;

/* Stand-in for Google Play Billing (com.android.billingclient, not served): no store, no purchase. */
public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult result, java.util.List<ProductDetails> details);
}
