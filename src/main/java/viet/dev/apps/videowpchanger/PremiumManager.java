/*
 * Keeps the app's premium state in a process-wide singleton that loads stored values from
 * PreferenceStore on first use and caches them in fields. getPurchaseInfo reads the saved purchase
 * JSON and drops it when verifyPurchase rejects its order id, and isExpired and isPremiumVersion
 * build on that load. checkPremium and shouldSkipStateCheck call isPremiumVersion first, so
 * purchaseInfo is filled before they read it. updateExpiryTime rolls the purchase time forward by
 * whole billing periods and stores the check, expiry and skip times that shouldSkipStateCheck
 * later uses to decide whether a fresh billing check can be skipped.
 */
package viet.dev.apps.videowpchanger;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import viet.dev.apps.videowpchanger.app.MyApplication;

public class PremiumManager {
    /**
     * Prefix that purchase order ids must start with; it stays null until getVerificationCode
     * loads it.
     */
    public String verificationCode = null;
    /**
     * Stays null until getPurchaseInfo loads it, or while loading keeps throwing; an empty
     * PurchaseInfo means no valid purchase.
     */
    public PurchaseInfo purchaseInfo = null;
    public int premiumStatus = -1; // -1 chua kiem tra, 0 Chua dang ky, 1 Da dang ky
    /**
     * Expiry in epoch milliseconds; 0 means not yet loaded, so getExpiryTime reads the stored
     * value.
     */
    public long expiryTime = 0;
    /**
     * -1 means not yet read; a key that was never stored loads as 0.
     */
    public long lastCheckTime = -1;
    public long lastSkipCheckTime = -1;
    /**
     * Written only inside the synchronized static methods; volatile makes a replacement by reset
     * visible to code that reads the field directly.
     */
    public volatile static PremiumManager instance;


    public interface PremiumCallback {
        void onFinished();
    }

    public static synchronized PremiumManager getInstance() {
        if (instance == null) {
            instance = new PremiumManager();
        }
        return instance;
    }

    /**
     * Swaps in a fresh object so every cached field starts over and the next getters reload from
     * preferences; callers still holding the old instance keep its state.
     */
    public static synchronized void reset() {
        if (instance != null) {
            instance = null;
        }
        instance = new PremiumManager();
    }

    /**
     * Returns false only for an unexpired premium version whose product is not the lifetime one. A
     * non-premium user, a lifetime purchase, or an exception while reading the product id all
     * yield true.
     */
    public boolean checkPremium(Context context) {
        if (isPremiumVersion(context)) {
            try {
                return isLifetimeProduct(purchaseInfo.productId);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return true;
        }
        return true;
    }

    /**
     * Needs a non-null purchaseInfo. Example: a stored value of 0 with purchaseTime 1,000 is
     * raised to 1,000 and cached, so the expiry is never earlier than the purchase.
     */
    public final long getExpiryTime(Context context, PurchaseInfo purchaseInfo) {
        if (expiryTime == 0) {
            expiryTime = PreferenceStore.getInstance(context).getLong("expiry_time_premium", 0);
        }
        if (expiryTime < purchaseInfo.purchaseTime) {
            expiryTime = purchaseInfo.purchaseTime;
        }
        return expiryTime;
    }

    public PurchaseInfo getPurchaseInfo(Context context) {
        if (purchaseInfo == null) {
            try {
                String datainjson = PreferenceStore.getInstance(context).getString("info_purchase_premium", "");
                // If reading or parsing throws, purchaseInfo stays null and the next call retries.
                // The stored order id is passed as the token with networkCheckOnly false, so a
                // rejection is silent.
                PurchaseInfo storedInfo = PurchaseInfo.fromJson(datainjson);
                // Discard stored purchase info that fails verification
                purchaseInfo = !storedInfo.isEmpty() && !verifyPurchase(context, storedInfo.productId, storedInfo.orderId, false) ? new PurchaseInfo() : storedInfo;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return purchaseInfo;
    }

    public String getVerificationCode(Context context) {
        // After the first call the field is never empty, because the default below is applied, so
        // preferences are read only once per instance.
        if (TextUtils.isEmpty(verificationCode)) {
            try {
                verificationCode = PreferenceStore.getInstance(context).getString(AdConfigKey.ERC_CHECK_PURCHASE.key);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            //Set default VerifyKey
            if (TextUtils.isEmpty(verificationCode)) {
                verificationCode = "GPA.";
            }
        }
        return verificationCode;
    }

    public final long getLastCheckTime(Context context) {
        if (lastCheckTime == -1) {
            lastCheckTime = PreferenceStore.getInstance(context).getLong("last_time_check_state_premium", 0);
        }
        return lastCheckTime;
    }

    public final long getLastSkipCheckTime(Context context) {
        if (lastSkipCheckTime == -1) {
            lastSkipCheckTime = PreferenceStore.getInstance(context).getLong("last_time_skip_check_state_premium", 0);
        }
        return lastSkipCheckTime;
    }

    /**
     * Returns "" for a null or empty list, so the product checks simply fail to match instead of
     * throwing.
     */
    public String firstProductId(List<String> products) {
        return products != null && !products.isEmpty() ? products.get(0) : "";
    }

    /**
     * Example: a purchase whose first product is monthly, checked with productId "premium_yearly",
     * gives true; if the purchase itself is yearly the result is false whatever productId is.
     */
    public boolean isExpiredPurchase(String productId, Purchase p) {
        if (p == null) {
            return true;
        }
        if (isYearlyProduct(firstProductId(p.getProducts()))) {
            return false;
        }
        return isYearlyProduct(productId);
    }

    public boolean shouldSkipStateCheck(Context context, boolean adsShouldAutoAuth, PremiumCallback mCallback) {
        try {
            // A false result here also covers a null or empty purchaseInfo, so the branches below
            // may read it without a null check.
            if (!isPremiumVersion(context)) {
                return true;
            }

            long time = System.currentTimeMillis();
            // A negative difference, from a stored time in the future, fails both windows and ends
            // in false.
            long timeDiff = time - getLastCheckTime(context);
            // Skip when the last check happened within 12 hours (or 30 minutes)
            if (timeDiff >= 0 && timeDiff <= (adsShouldAutoAuth ? TimeUnit.HOURS.toMillis(12) : TimeUnit.MINUTES.toMillis(30))) {
                return true;
            }
            // Skip when the subscription started more than 3 days ago and is still far from its expiry
            if (adsShouldAutoAuth && timeDiff > 0 && timeDiff < (isPremiumProduct(purchaseInfo.productId) ? TimeUnit.DAYS.toMillis(30) : TimeUnit.DAYS.toMillis(3))) {
                // Example with adsShouldAutoAuth true: a yearly purchase on day 0 with expiry on
                // day 365, last check 2 days ago, now day 10. 2 days is past 12 hours but under 30
                // days, expiry is ahead, and day 10 is after day 3 and after 365 minus 362, so the
                // skip is recorded. Monthly products use the 3-day and 26-day limits.
                long expiry = getExpiryTime(context, this.purchaseInfo);
                if (expiry > time && time > purchaseInfo.purchaseTime + TimeUnit.DAYS.toMillis(3)
                        && time > (expiry - (isPremiumProduct(purchaseInfo.productId) ? TimeUnit.DAYS.toMillis(362) : TimeUnit.DAYS.toMillis(26)))
                        && time > getLastSkipCheckTime(context)) {
                    // Field and stored value change together, so getLastSkipCheckTime returns this
                    // time without a reload.
                    lastSkipCheckTime = time;
                    PreferenceStore.getInstance(context).putLong("last_time_skip_check_state_premium", time);
                    return true;
                }
            }
            return false;
        } catch (Throwable t) {
            // Any exception counts as no skip, so the caller goes on to a fresh check.
            t.printStackTrace();
        }
        return false;
    }


    public boolean isExpired(Context context) {
        // Called for its side effect of loading purchaseInfo.
        getPurchaseInfo(context);
        return purchaseInfo == null || purchaseInfo.isEmpty();
    }

    public boolean isOrderChanged(Context context, Purchase p) {
        // p's order id is read only when a valid purchase is stored; p must then be non-null.
        return isExpired(context) || !p.getOrderId().equals(purchaseInfo.orderId);
    }

    public boolean isPremiumVersion(Context context) {
        // If reading the flag throws, the status stays -1 and the read is retried on the next
        // call.
        if (this.premiumStatus == -1) {
            try {
                this.premiumStatus = PreferenceStore.getInstance(context).getBoolean("is_premium_version") ? 1 : 0;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return this.premiumStatus == 1 && !isExpired(context);
    }

    public boolean isPremiumProduct(String productId) {
        return isLifetimeProduct(productId) || isYearlyProduct(productId);
    }

    public boolean isLifetimeProduct(String productId) {
        return "product_premium".equals(productId);
    }

    public boolean isAnyPremiumProduct(String productId) {
        return isLifetimeProduct(productId) || isSubscriptionProduct(productId);
    }

    public boolean isMonthlyProduct(String productId) {
        return "premium_monthly".equals(productId);
    }

    public boolean isYearlyProduct(String productId) {
        return "premium_yearly".equals(productId);
    }

    public boolean isSubscriptionProduct(String productId) {
        return isMonthlyProduct(productId) || isYearlyProduct(productId);
    }

    /**
     * Changes only the in-memory fields and writes nothing to preferences; a null purchase leaves
     * an empty PurchaseInfo and status 0.
     */
    public void setPurchase(Purchase p, boolean isPremium) {
        if (p == null) {
            this.purchaseInfo = new PurchaseInfo();
            premiumStatus = 0; // chua mua
        } else {
            purchaseInfo = new PurchaseInfo(firstProductId(p.getProducts()), p.getOrderId(), p.getPurchaseToken(), p.getPurchaseTime());
            premiumStatus = isPremium ? 1 : 0;
        }
    }

    public void updateExpiryTime(Context context) {
        try {
            if (isExpired(context)) {
                return;
            }
            // lastCheckTime becomes now, then the calendar is moved back to the purchase time to
            // count periods from there.
            Calendar calendar = Calendar.getInstance();
            lastCheckTime = calendar.getTimeInMillis();
            calendar.setTimeInMillis(purchaseInfo.purchaseTime);
            long now2 = Math.max(lastCheckTime, purchaseInfo.purchaseTime);
            // Adds whole periods until the calendar passes both now and the purchase time.
            // Example: a monthly purchase 70 days ago steps past the first and second month
            // boundaries and stops at the third, about 20 days ahead. Lifetime and yearly
            // purchases step by years.
            while (calendar.getTimeInMillis() <= now2) {
                if (isPremiumProduct(purchaseInfo.productId))
                    calendar.add(Calendar.YEAR, 1);
                else
                    calendar.add(Calendar.MONTH, 1);
            }

            expiryTime = calendar.getTimeInMillis();
            // The skip time is reset to the new check time, and all three values are written in
            // one putAll.
            lastSkipCheckTime = lastCheckTime;
            PreferenceStore.getInstance(context).putAll(new PrefLong("last_time_check_state_premium", lastCheckTime), new PrefLong("expiry_time_premium", expiryTime), new PrefLong("last_time_skip_check_state_premium", lastSkipCheckTime));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public boolean verifyPurchase(Context context, String productId, String token, boolean networkCheckOnly) {
        String ercCheckPurchase = getVerificationCode(context);
        // A token passes when it starts with the verification prefix, or when the prefix is the
        // string dontcheck.
        if (TextUtils.isEmpty(ercCheckPurchase) || ercCheckPurchase.equals("dontcheck") || token.startsWith(ercCheckPurchase)) {
            return true;
        } else {
            // Only callers passing true get the toast and the analytics event; getPurchaseInfo
            // passes false.
            if (networkCheckOnly) {
                try {
                    Toast.makeText(context, "Verify Error.", Toast.LENGTH_SHORT).show();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                Analytics.logPremiumEvent("Purchase", MyApplication.getAppKey() + "_" + productId + "_" + token);
            }
            return false;
        }
    }
}
