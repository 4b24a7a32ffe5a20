package com.android.billingclient.api;

/* Stand-in for Google Play Billing (com.android.billingclient, not served): no store, no purchase. */
public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult result, java.util.List<Purchase> purchases);
}
