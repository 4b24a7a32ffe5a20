package com.android.billingclient.api;

/* Stand-in for Google Play Billing (com.android.billingclient, not served): no store, no purchase. */
public class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
