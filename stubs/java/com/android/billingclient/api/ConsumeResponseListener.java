package com.android.billingclient.api;

/* Stand-in for Google Play Billing (com.android.billingclient, not served): no store, no purchase. */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult result, String purchaseToken);
}
