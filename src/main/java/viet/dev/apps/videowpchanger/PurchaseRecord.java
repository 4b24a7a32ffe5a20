package viet.dev.apps.videowpchanger;

/** A purchase as PurchaseManager uploads it to the purchase records database. */
public class PurchaseRecord {
    public String orderId, userId, device, os, appVersion, productId, token;
    public long purchaseTime;
    public int purchaseState;

    public PurchaseRecord(String orderId, String userId, String device, String os, String appVersion,
                          String productId, long purchaseTime, String token, int purchaseState) {
        this.orderId = orderId;
        this.userId = userId;
        this.device = device;
        this.os = os;
        this.appVersion = appVersion;
        this.productId = productId;
        this.purchaseTime = purchaseTime;
        this.token = token;
        this.purchaseState = purchaseState;
    }
}
