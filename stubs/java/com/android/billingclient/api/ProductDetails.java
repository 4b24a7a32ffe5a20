/*
 * Knows no prices: a subscription gets an empty offer list and getOneTimePurchaseOfferDetails
 * always returns null, where Play Billing fills offers and one-time price details from the store.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/* Stand-in for Google Play Billing (com.android.billingclient, not served): no store, no purchase. */
/** A product as the stand-in knows it: id and type, no offers and no prices. */
public class ProductDetails {
    private final String productId;
    private final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return BillingClient.ProductType.SUBS.equals(productType) ? new ArrayList<>() : null;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return null;
    }

    public static class OneTimePurchaseOfferDetails {
        String formattedPrice;

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }

    public static class PricingPhase {
        long priceAmountMicros;
        String formattedPrice;

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }

    public static class PricingPhases {
        final List<PricingPhase> list = new ArrayList<>();

        public List<PricingPhase> getPricingPhaseList() {
            return list;
        }
    }

    public static class SubscriptionOfferDetails {
        String offerToken;
        final PricingPhases phases = new PricingPhases();

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return phases;
        }
    }
}
