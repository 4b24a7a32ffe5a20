package com.android.billingclient.api;

/* Stand-in for Google Play Billing (com.android.billingclient, not served): no store, no purchase. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}
