package viet.dev.apps.videowpchanger;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/** The stored premium purchase: what PremiumManager keeps of a Play purchase record. */
public class PurchaseInfo {
    public String productId = "";
    public String orderId = "";
    public String purchaseToken = "";
    public long purchaseTime;

    public PurchaseInfo() {
    }

    public PurchaseInfo(String productId, String orderId, String purchaseToken, long purchaseTime) {
        this.productId = productId;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
    }

    /** Reads a purchase's JSON record (Purchase.getOriginalJson); empty or bad JSON gives an empty info. */
    public static PurchaseInfo fromJson(String json) {
        PurchaseInfo info = new PurchaseInfo();
        if (TextUtils.isEmpty(json)) {
            return info;
        }
        try {
            JSONObject object = new JSONObject(json);
            JSONArray products = object.optJSONArray("productIds");
            info.productId = products != null ? products.optString(0) : object.optString("productId");
            info.orderId = object.optString("orderId");
            info.purchaseToken = object.optString("purchaseToken");
            info.purchaseTime = object.optLong("purchaseTime");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(productId);
    }

    /** A record without a product holds no running purchase. */
    public boolean isExpired() {
        return isEmpty();
    }
}
