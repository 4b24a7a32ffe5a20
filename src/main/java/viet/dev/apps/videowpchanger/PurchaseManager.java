/*
 * Activity base class that drives Google Play Billing and keeps premium state in preferences.
 * Billing requests start through runWithConnection, which either uses the ready client or builds a
 * new one and parks the callback until BillingSetupListener reports back. Two persisted counters
 * track purchases still to acknowledge or consume, and queryPurchases works them down one purchase
 * per round. When no work is left, resetState runs the premium check (checkPremiumPurchases,
 * processRestoredPurchases, handleMainPurchase) and uploads saved purchase records to Firebase
 * Realtime Database one order at a time. Results from the billing client are posted to the main
 * thread with runOnMain before they touch the shared flags.
 */
package viet.dev.apps.videowpchanger;

import android.os.Build;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;

import viet.dev.apps.videowpchanger.app.MyApplication;
import viet.dev.apps.videowpchanger.secrets.SecretUtils;

/**
 * Subclasses implement onPremiumStateChanged. This activity is the PurchasesUpdatedListener of
 * every BillingClient it builds.
 */
@SuppressWarnings("DataFlowIssue")
public abstract class PurchaseManager extends BannerAdActivity implements PurchasesUpdatedListener {
    /**
     * Replaced by a new client whenever runWithConnection finds it not ready.
     */
    public BillingClient billingClient;
    /**
     * These three are filled by onSubscriptionDetails and onPremiumDetails, and stay null until
     * those queries return matching products.
     */
    public ProductDetails.PricingPhase monthlyPhase;
    public ProductDetails.PricingPhase yearlyPhase;
    public ProductDetails.OneTimePurchaseOfferDetails premiumOffer;

    //Check số lượt cần consume hay acknowledge
    public int consumeCount = -1, acknowledgeCount = -1;
    /**
     * -2 means not yet loaded from the wallpaper prefs. -1 is the value written by
     * resetCurrentAlbumId and the default used when loading.
     */
    public long currentAlbumId = -2;
    /**
     * Maps an order id to the raw purchase JSON for records not yet uploaded. It is loaded lazily
     * by loadPendingPurchases and written back to the "list_purchase_info_need_upload" pref after
     * each change.
     */
    public JSONObject pendingPurchases = null;
    /**
     * processingPurchase guards the acknowledge/consume loop, restoring guards the upload chain,
     * and checkingPurchases guards the premium check. purchasesChecked records that a check has
     * finished, which allows later checks to be skipped and changes which product type
     * checkPremiumPurchases queries.
     */
    public boolean processingPurchase = false, restoring = false, purchasesChecked = false,
            checkingPurchases = false;
    /**
     * Callback waiting for a connection in progress. BillingSetupListener either runs and clears
     * it or hands it to handleConnectError.
     */
    public BillingReadyCallback pendingCallback = null;

    @Override
    public void onDestroy() {
        disconnectBilling();
        super.onDestroy();
    }
    /** Each resume finishes pending acknowledgements, then checks premium against the store (revoking a purchase that is gone) and uploads pending records. */
    @Override
    public void onResume() {
        super.onResume();
        queryPurchases();
    }
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        try {
            // Only the first purchase of an update is queued. A failed, null or empty update does
            // nothing.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
                queuePurchase(purchases.get(0));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public void queuePurchase(final Purchase purchase) {
        // Handling is posted so the shared flags are only read and written on the main thread.
        runOnMain(() -> handlePurchase(purchase));
    }
    /**
     * Adjusts one persisted counter. A delta of 0 resets it to 0; any other delta is added and the
     * result is clamped at 0. For example, a count of 1 with delta -1 gives 0, and a count of 0
     * with delta -1 stays 0.
     */
    public final synchronized void updateItemCount(boolean isAcknowledge, int delta){
        try {
            if(isAcknowledge){
                // The getter loads the stored value while the field still holds -1, so the delta
                // is applied to the persisted count and not to the sentinel.
                getAcknowledgeCount();
                acknowledgeCount = Math.max(0, (delta == 0 ? 0 : acknowledgeCount + delta));
                putInt("num_item_need_acknowledge", acknowledgeCount);
            } else {
                getConsumeCount();
                consumeCount = Math.max(0, (delta == 0 ? 0 : consumeCount + delta));
                putInt("num_item_need_consume", consumeCount);
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Confirms premium state against the store. It returns at once if a check is already running.
     * It also returns when purchases were already checked or the network is off and
     * PremiumManager.shouldSkipStateCheck agrees; that call receives finishPurchaseCheck as its
     * completion. Otherwise it queries purchases and passes the list to processRestoredPurchases.
     */
    public void checkPremiumPurchases(){
        try {
            if(checkingPurchases) return;
            // Set before any async work, so repeated calls from resetState do not start parallel
            // checks.
            checkingPurchases = true;
            if((purchasesChecked || !VideoUtils.isNetworkConnected(getActivityContext()))
                    && PremiumManager.getInstance().shouldSkipStateCheck(getActivityContext(), false, this::finishPurchaseCheck)) {
                checkingPurchases = false;
                return;
            }
            runWithConnection(new BillingReadyCallback() {
                @Override
                public void onConnected(BillingClient client) {
                    try {
                        // The first check (purchasesChecked false) always queries in-app
                        // purchases. Later checks follow PremiumManager.checkPremium: true queries
                        // INAPP, false queries SUBS.
                        boolean inapp = !purchasesChecked || PremiumManager.getInstance().checkPremium(getActivityContext());
                        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                                .setProductType(inapp ? BillingClient.ProductType.INAPP : BillingClient.ProductType.SUBS).build();
                        client.queryPurchasesAsync(params, (result, list) -> {
                            dispatchRestoredPurchases(PurchaseManager.this, list, inapp);
                        });
                    } catch (Throwable e){
                        e.printStackTrace();
                        // The flag is cleared here and in onError so a failed query or connection
                        // does not block later checks.
                        setCheckingPurchases(PurchaseManager.this, false);
                    }
                }
                @Override
                public void onError() {
                    setCheckingPurchases(PurchaseManager.this, false);
                }
            }, false);
        } catch (Exception e){
            e.printStackTrace();
            checkingPurchases = false;
        }
    }
    /**
     * Marks the purchase loop busy and adds one to the counter for this product kind. It then
     * connects with a progress dialog and lets PurchaseAckCallback acknowledge or consume the
     * purchase.
     */
    private void handlePurchase(Purchase purchase){
        try {
            processingPurchase = true;
            boolean subscriptionProduct = PremiumManager.getInstance().isSubscriptionProduct(PremiumManager.getInstance().firstProductId(purchase.getProducts()));
            // Subscriptions raise the acknowledge counter and other products raise the consume
            // counter. processPurchase later subtracts one from the same counter.
            updateItemCount(subscriptionProduct, 1);
            runWithConnection(new PurchaseAckCallback(this, purchase), true);
        } catch (Throwable e){
            e.printStackTrace();
            processingPurchase = false;
        }
    }
    /**
     * Receives whether the recorded product is a premium one when processPurchase sees a first
     * purchase. handleMainPurchase calls it with true.
     */
    public abstract void onPremiumStateChanged(boolean removeAds);
    /**
     * Opens the purchase screen for one product. Subscriptions get the offer token of their
     * cheapest pricing phase. A yearly purchase made while a saved, unexpired, non-yearly purchase
     * exists is set up to replace that old purchase token, using replacement mode 5.
     */
    public void launchBillingFlow(ProductDetails productDetails) {
        try {
            runWithConnection(new BillingReadyCallback() {
                @Override
                public void onConnected(BillingClient client) {
                    try {
                        List<BillingFlowParams.ProductDetailsParams> params = new ArrayList<>();
                        BillingFlowParams.ProductDetailsParams.Builder paramBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails);
                        if (PremiumManager.getInstance().isSubscriptionProduct(productDetails.getProductId())) {
                            paramBuilder.setOfferToken(selectOfferToken(productDetails.getSubscriptionOfferDetails()));
                        }
                        params.add(paramBuilder.build());
                        BillingFlowParams.Builder billingBuilder = BillingFlowParams.newBuilder().setProductDetailsParamsList(params);
                        try {
                            if (PremiumManager.getInstance().isYearlyProduct(productDetails.getProductId())) {
                                PurchaseInfo purchaseInfo = PremiumManager.getInstance().getPurchaseInfo(getActivityContext());
                                // Only a saved purchase that is not expired and not yearly is
                                // replaced. An exception while reading it is caught so the plain
                                // flow still opens.
                                if (purchaseInfo != null && !purchaseInfo.isExpired() && !PremiumManager.getInstance().isYearlyProduct(purchaseInfo.productId)) {
                                    billingBuilder.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                            .setReplaceProrationMode(5)
                                            .setOldPurchaseToken(purchaseInfo.purchaseToken).build());
                                }
                            }
                        } catch (Throwable e){
                            e.printStackTrace();
                        }
                        // Launching needs the activity context, which getActivityContext supplies.
                        client.launchBillingFlow(getActivityContext(), billingBuilder.build());
                    } catch(Exception ex) {
                        ex.printStackTrace();
                    }
                }
                @Override
                public void onError() {}
            }, true);
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * On the main thread, runs the callback with the ready client. Otherwise it builds a fresh
     * client with pending purchases enabled and this activity as listener, parks the callback in
     * pendingCallback, and starts connecting, after which BillingSetupListener delivers it. When
     * showProgress is true, a setup dialog opens that the listener closes.
     */
    public final void runWithConnection(BillingReadyCallback callback, boolean showProgress) {
        try {
            runOnMain(() -> {
                try {
                    if (isBillingReady()) {
                        if (callback != null) {
                            callback.onConnected(billingClient);
                        }
                    } else {
                        if (showProgress) {
                            showProgress(getString(R.string.msg_setup_billing), false);
                        }
                        // A new client is built on every call made while not ready, and each one
                        // reports to its own BillingSetupListener.
                        billingClient = BillingClient.newBuilder(this)
                                .enablePendingPurchases().setListener(this).build();
                        pendingCallback = callback;
                        billingClient.startConnection(new BillingSetupListener(this, showProgress));
                    }
                } catch (Throwable e){
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            // Reached only when posting itself throws; the callback then gets onError through
            // handleConnectError.
            e.printStackTrace(); handleConnectError(callback, showProgress);
        }
    }

    /**
     * These two handle results from acknowledgeOrConsume, and both continue the queue through
     * handlePurchaseResult. An acknowledgement has no token, so an empty one is passed.
     */
    private void onConsumeResult(Purchase purchase, BillingResult result, String token){
        handlePurchaseResult(purchase, result, token);
    }
    private void onAckResult(Purchase purchase, BillingResult result){
        handlePurchaseResult(purchase, result, "");
    }
    /**
     * Result path for PurchaseAckCallback. It closes the progress dialog and records an OK
     * purchase with isConsume true, which also sends the record to the server. A non-OK result is
     * only followed by the dialog being closed.
     */
    public final void handleConsumeResult(Purchase purchase, BillingResult result, String token){
        try {
            runOnMain(() -> {
                try {
                    hideProgress();
                    try {
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            processPurchase(purchase, true);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        processingPurchase = false;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            });
        } catch (Throwable ex){
            ex.printStackTrace();
        }
    }
    /**
     * Same acknowledge-or-consume choice as PurchaseAckCallback, but results go to
     * handlePurchaseResult, which moves the queue on. processQueriedPurchases calls it with the
     * current billingClient.
     */
    public void acknowledgeOrConsume(BillingClient client, Purchase purchase){
        try {
            if(PremiumManager.getInstance().isAnyPremiumProduct(PremiumManager.getInstance().firstProductId(purchase.getProducts()))) {
                client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build(), result -> {
                    onAckResult(purchase, result);
                });
            } else {
                client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                        (result, token) -> {
                            onConsumeResult(purchase, result, token);
                        });
            }
        } catch (Exception ex){
            ex.printStackTrace();
            processingPurchase = false;
        }
    }
    /**
     * Queue step after an acknowledge or consume. An OK result is recorded. If counts remain, the
     * next round starts; otherwise resetState runs the premium check and uploads. For example,
     * with an acknowledge count of 2, the first OK result lowers it to 1 and queryPurchases runs
     * again; the second lowers it to 0 and resetState follows.
     */
    public final void handlePurchaseResult(Purchase purchase, BillingResult result, String token){
        try {
            runOnMain(() -> {
                try {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        processPurchase(purchase, false);
                    }
                    if (hasPendingWork()) {
                        // Cleared first because queryPurchases returns early while
                        // processingPurchase is still set.
                        processingPurchase = false;
                        queryPurchases();
                        return;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Reached when no work remains or when the step above threw.
                resetState();
            });
        } catch (Throwable ex){
            ex.printStackTrace();
        }
    }
    /**
     * Records a finished purchase. verifyPurchase decides whether it is a first purchase, the
     * matching counter is lowered, and the purchase is saved; premium products also set the
     * premium state. Subclasses are notified only for a first purchase. isConsume is passed to
     * savePurchase as isInApp, which starts the server upload.
     */
    public final synchronized void processPurchase(Purchase purchase, boolean isConsume){
        try {
            String productId = PremiumManager.getInstance().firstProductId(purchase.getProducts());
            boolean removeAds = PremiumManager.getInstance().isAnyPremiumProduct(productId);
            String orderId = purchase.getOrderId();
            boolean isFirstPurchase = PremiumManager.getInstance().verifyPurchase(getActivityContext(), productId, orderId, true);
            // Mirrors the +1 that handlePurchase added for this product kind, clamped at 0.
            updateItemCount(PremiumManager.getInstance().isSubscriptionProduct(productId), -1);
            savePurchase(purchase, orderId, productId, removeAds, isConsume,isFirstPurchase,true);
            if (isFirstPurchase) {
                onPremiumStateChanged(removeAds);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Stores the purchase JSON under its order id in the pending-upload map. With forceSet, the
     * purchase also becomes the premium purchase: the premium flag and info are set only for a
     * first purchase and cleared otherwise, and requiredSubmitServer ends the premium check.
     * Without forceSet, only the map is persisted. isInApp sends this record to the server, and
     * the upload callback later removes it and clears restoring.
     */
    public final void savePurchase(Purchase purchase, String orderId, String productId, boolean forceSet, boolean isInApp, boolean isFirstPurchase, boolean requiredSubmitServer){
        try {
            if (isInApp) {
                // Set before the upload so restoreIfNeeded does not start a second upload chain
                // meanwhile.
                restoring = true;
            }
            loadPendingPurchases();
            pendingPurchases.put(orderId, purchase.getOriginalJson());
            if (forceSet) {
                PremiumManager.getInstance().setPurchase(purchase, isFirstPurchase);
                // The three prefs are written together so the premium flag, the purchase info and
                // the pending map stay consistent.
                putPrefs(new PrefBoolean("is_premium_version", isFirstPurchase),
                        new PrefString("info_purchase_premium", (isFirstPurchase ? purchase.getOriginalJson() : "")),
                        new PrefString("list_purchase_info_need_upload", pendingPurchases.toString()));
                if(requiredSubmitServer){
                    finishPurchaseCheck();
                }
            } else {
                putString("list_purchase_info_need_upload", pendingPurchases.toString());
            }
            if (isInApp) {
                // purchaseState is read from the raw JSON; optInt gives 0 when the key is absent.
                int purchaseState = new JSONObject(purchase.getOriginalJson()).optInt("purchaseState");
                sendPurchaseToServer(orderId, productId, purchase.getPurchaseTime(), purchase.getPurchaseToken(),
                        purchaseState, false, isFirstPurchase);
            }
        } catch (Throwable e){
            e.printStackTrace();
            // A failure before the send frees the upload guard, because no completion callback
            // will.
            if(isInApp) restoring = false;
        }
    }
    /**
     * Delivers onError to the given callback on the main thread and closes the dialog if one was
     * opened. pendingCallback is set to this callback and then cleared, so nothing remains parked
     * afterwards. A null callback only hides the dialog.
     */
    public final void handleConnectError(BillingReadyCallback callback, boolean showProgress){
        try {
            runOnMain(() -> {
                pendingCallback = callback;
                try {
                    if (showProgress) {
                        hideProgress();
                    }
                    if (pendingCallback != null) {
                        pendingCallback.onError();
                        pendingCallback = null;
                    }
                } catch (Throwable e){
                    e.printStackTrace();
                }
            });
        } catch (Throwable e){
            e.printStackTrace();
        }
    }
    public final void disconnectBilling(){
        try {
            // Only a ready client is ended; a client still connecting is not touched.
            if (isBillingReady()) {
                billingClient.endConnection();
            }
        } catch (Throwable e){
            e.printStackTrace();
        }
    }
    /**
     * Starts the upload chain for saved records unless one is already running. When the map has
     * entries, restorePendingPurchases takes over the flag.
     */
    public final void restoreIfNeeded(){
        try {
            if(restoring) return;
            restoring = true;
            loadPendingPurchases();
            if (pendingPurchases.length() > 0) {
                restorePendingPurchases();
            }
        } catch (Exception e) {
            e.printStackTrace();
            restoring = false;
        }
    }
    /**
     * Uploads one saved record at a time. It takes the first key of the map and reads the token
     * from "purchaseToken", or from "token" if that is empty. It then calls sendPurchaseToServer
     * with isRestore true; on success that callback removes the entry and calls this method again.
     * The chain ends, clearing restoring, when the map is empty, the network is off, sign-in fails
     * or an upload fails.
     */
    public final void restorePendingPurchases() {
        try {
            if (!MyApplication.isNetworkAvailable() || pendingPurchases == null || pendingPurchases.length() <= 0) {
                restoring = false;
                return;
            }
            Iterator<String> keys = pendingPurchases.keys();
            if (!keys.hasNext()) {
                restoring = false;
                return;
            }
            String orderId = keys.next();
            // Each map value is the purchase JSON saved as a string, so it is parsed again here.
            JSONObject purchaseInfo = new JSONObject(pendingPurchases.getString(orderId));
            String token = purchaseInfo.optString("purchaseToken");
            if(TextUtils.isEmpty(token)) token = purchaseInfo.optString("token");
            String productId = purchaseInfo.optString("productId");
            sendPurchaseToServer(orderId, productId, purchaseInfo.optLong("purchaseTime"), token,
                    purchaseInfo.optInt("purchaseState"), true,
                    PremiumManager.getInstance().verifyPurchase(getActivityContext(), productId, orderId, false));
        } catch (Exception e) {
            e.printStackTrace();
            restoring = false;
        }
    }
    /**
     * Signs in to Firebase if needed, then writes a PurchaseRecord under eventName, then the year,
     * month, day and hour-minute-second of the purchase time in GMT+7, then the app key, then the
     * current GMT+7 time. On success the pending entry is removed and, for a restore, the next one
     * is sent. Any other end clears restoring.
     */
    public final void sendPurchaseToServer(String orderId, String productId, long purchaseTime,
                                      String token, int purchaseState, boolean isRestore,
                                      boolean isFirstPurchase) {
        ensureFirebaseAuth(new AuthCallback() {
            @Override
            public void onAuthSucceeded() {
                try {
                    DatabaseReference api = FirebaseDatabase.getInstance().getReference();
                    String timeRef;
                    String yearRef;
                    String monthRef;
                    String dayRef;
                    String timePurchase;
                    try {
                        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+7"));
                        // Calendar months start at 0, hence the +1 here and below.
                        timeRef = VideoUtils.twoDigits(cal.get(Calendar.YEAR)) + VideoUtils.twoDigits(cal.get(Calendar.MONTH) + 1) + VideoUtils.twoDigits(cal.get(Calendar.DAY_OF_MONTH)) + "_" +
                                VideoUtils.twoDigits(cal.get(Calendar.HOUR_OF_DAY)) + VideoUtils.twoDigits(cal.get(Calendar.MINUTE)) + VideoUtils.twoDigits(cal.get(Calendar.SECOND));
                        cal.setTimeInMillis(purchaseTime);
                        yearRef = VideoUtils.twoDigits(cal.get(Calendar.YEAR));
                        monthRef = VideoUtils.twoDigits(cal.get(Calendar.MONTH) + 1);
                        dayRef = VideoUtils.twoDigits(cal.get(Calendar.DAY_OF_MONTH));
                        timePurchase = VideoUtils.twoDigits(cal.get(Calendar.HOUR_OF_DAY)) + VideoUtils.twoDigits(cal.get(Calendar.MINUTE)) + VideoUtils.twoDigits(cal.get(Calendar.SECOND));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        timePurchase = String.valueOf(purchaseTime);
                        timeRef = String.valueOf(purchaseTime);
                        yearRef = timePurchase; monthRef = timePurchase; dayRef = timePurchase;
                    }
                    PurchaseRecord subs = new PurchaseRecord(orderId, MyApplication.getAndroidId(), getDeviceInfo(), Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT,
                            "1.6", productId, purchaseTime, token, purchaseState);
                    // Checks run in this order: monthly, yearly, lifetime, otherwise donate. A
                    // purchase not marked as first is stored under "OrderErr".
                    String eventName = isFirstPurchase
                            ? (PremiumManager.getInstance().isMonthlyProduct(productId) ? "SubsMonthly" :
                            (PremiumManager.getInstance().isYearlyProduct(productId) ? "SubsYearly" :
                                    (PremiumManager.getInstance().isLifetimeProduct(productId) ? "OrderPremium" : "OrderDonate")))
                            : "OrderErr";
                    api.child(eventName).child(yearRef).child(monthRef).child(dayRef).child(timePurchase)
                            .child(MyApplication.getAppKey()).child(timeRef).setValue(subs)
                            .addOnCompleteListener(task -> {
                                if (task.isSuccessful()) {
                                    try {
                                        removePendingPurchase(orderId);
                                        // A restore continues the chain and leaves restoring set
                                        // for the next step. A single upload falls through to
                                        // clear it.
                                        if(isRestore){
                                            restorePendingPurchases();
                                            return;
                                        }
                                    } catch (Exception e) { e.printStackTrace(); }
                                }
                                restoring = false;
                            });
                } catch (Exception e) {
                    e.printStackTrace(); restoring = false;
                }
            }
            @Override
            public void onAuthFailed() { restoring = false; }
        });
    }
    /**
     * Queries details of one product, as SUBS or INAPP according to
     * PremiumManager.isSubscriptionProduct, and posts the result to the main thread.
     */
    public void queryProductDetails(BillingClient client, String productId, ProductDetailsCallback callback) {
        try {
            List<QueryProductDetailsParams.Product> products = new ArrayList<>();
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(PremiumManager.getInstance().isSubscriptionProduct(productId)
                            ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP).build());
            client.queryProductDetailsAsync(
                    QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                    (result, list) -> postProductDetails(productId, result, list, callback));
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    public final void postProductDetails(String productId, BillingResult result, List<ProductDetails> list, ProductDetailsCallback callback) {
        runOnMain(() -> notifyProductDetails(result, list, productId, callback));
    }
    public static void notifyProductDetails(BillingResult result, List<ProductDetails> list, String productId, ProductDetailsCallback callback) {
        // The callback fires only for an OK result whose first entry matches the requested id;
        // otherwise nothing is reported.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && !list.isEmpty()) {
            ProductDetails details = list.get(0);
            if (details.getProductId().equals(productId) && callback != null) {
                callback.onDetails(details);
            }
        }
    }
    /**
     * Works the pending counts down. With no work it goes straight to resetState, and it returns
     * if a round is already running. It sets the busy flag, then goes to resetState if offline.
     * Otherwise it queries one product type and hands the list to processQueriedPurchases, which
     * finishes one purchase per round.
     */
    public void queryPurchases(){
        try {
            if(!hasPendingWork()) {
                resetState();
                return;
            }
            if(processingPurchase) return;
            processingPurchase = true;
            if(!MyApplication.isNetworkAvailable()) {
                resetState(); return;
            }
            runWithConnection(new BillingReadyCallback() {
                @Override
                public void onConnected(BillingClient client) {
                    try {
                        // Acknowledgements are handled before consumes. With an acknowledge count
                        // of 1 and a consume count of 2, the rounds query SUBS until that count
                        // reaches 0.
                        boolean isSubsQuery = (getAcknowledgeCount() > 0);
                        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                                .setProductType(isSubsQuery ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP).build();
                        client.queryPurchasesAsync(params, (result, list) -> {
                            postQueriedPurchases(isSubsQuery, list);
                        });
                    } catch (Throwable ex){
                        ex.printStackTrace();
                        resetState();
                    }
                }
                @Override
                public void onError() {
                    resetState();
                }
            }, false);
        } catch (Throwable e){
            e.printStackTrace(); resetState();
        }
    }

    public final void postQueriedPurchases(boolean isSubsQuery, List<Purchase> purchases){
        runOnMain(() -> processQueriedPurchases(purchases, isSubsQuery));
    }
    /**
     * Chooses one purchase to finish. An empty list means the store holds nothing for this
     * counter, so it is reset to 0 and the other counter is tried, or resetState runs. For
     * example, if the acknowledge count is 1 but the SUBS query returns nothing, the count becomes
     * 0; with a consume count of 2, the next round queries INAPP.
     */
    private void processQueriedPurchases(List<Purchase> purchases, boolean isSubsQuery) {
        try {
            if (!purchases.isEmpty()) {
                Purchase first = purchases.get(0);
                if (!isSubsQuery && purchases.size() != 1) {
                    // Take the first lifetime purchase, or the last one when none is found
                    for (Purchase p : purchases) {
                        first = p;
                        if (PremiumManager.getInstance().isLifetimeProduct(PremiumManager.getInstance().firstProductId(p.getProducts()))) {
                            break;
                        }
                    }
                } else {
                    first = purchases.get(0);
                }
                // The result returns through handlePurchaseResult, which starts the next round or
                // calls resetState.
                acknowledgeOrConsume(billingClient, first);
                return;
            }
            updateItemCount(isSubsQuery, 0);
            if (hasPendingWork()) {
                processingPurchase = false;
                queryPurchases();
                return;
            }
        } catch (Throwable e){
            e.printStackTrace();
        }
        resetState();
    }
    public final void postRestoredPurchases(List<Purchase> purchases, boolean isInAppQuery){
        runOnMain(() -> processRestoredPurchases(purchases, isInAppQuery));
    }
    /**
     * Picks the active premium purchase from a restore query. In-app pass: the first lifetime
     * purchase becomes active if acknowledged; otherwise the consume count is set to the list size
     * and the loop stops. Subscription pass: each unacknowledged purchase adds one to the
     * acknowledge count. An acknowledged subscription product replaces active when
     * PremiumManager.isExpiredPurchase(productId, active) is true.
     */
    private void processRestoredPurchases(List<Purchase> purchases, boolean isInAppQuery) {
        try {
            Purchase active = null;
            if (!purchases.isEmpty()) {
                for (Purchase p : purchases) {
                    if (isInAppQuery) {
                        if (PremiumManager.getInstance().isLifetimeProduct(PremiumManager.getInstance().firstProductId(p.getProducts()))) {
                            if (p.isAcknowledged()) {
                                active = p;
                            } else {
                                setConsumeCount(purchases.size());
                            }
                            break;
                        }
                    } else {
                        if(!p.isAcknowledged()) {
                            updateItemCount(true, 1);
                            continue;
                        }
                        String productId = PremiumManager.getInstance().firstProductId(p.getProducts());
                        if(PremiumManager.getInstance().isSubscriptionProduct(productId)
                                && PremiumManager.getInstance().isExpiredPurchase(productId, active)){
                            active = p;
                        }
                    }
                }
            }

            // A subscription pass always marks the check done. An in-app pass does so only when it
            // found an active lifetime purchase, so a first in-app pass without one goes on to the
            // SUBS query below.
            if(!isInAppQuery || active != null) purchasesChecked = true;

            boolean hasWork = hasPendingWork();
            // Pending acknowledge or consume work comes first: the queue restarts and the check
            // ends without changing premium state.
            if(hasWork){
                processingPurchase = false;
                queryPurchases();
                finishPurchaseCheck();
                return;
            }

            if (active != null) {
                boolean isFirstPurchase = PremiumManager.getInstance().verifyPurchase(getActivityContext(),
                        PremiumManager.getInstance().firstProductId(active.getProducts()), active.getOrderId(), false);
                // The active purchase is kept only when verifyPurchase returns true; otherwise
                // null is passed.
                handleMainPurchase(isFirstPurchase ? active : null);
            } else if (isInAppQuery && !purchasesChecked) {
                // This is the second pass, SUBS only, and it comes back here with isInAppQuery
                // false.
                runWithConnection(new SubsRestoreCallback(this), false);
            } else {
                handleMainPurchase(null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            finishPurchaseCheck();
        }
    }
    /**
     * Matches the stored premium flag to the store result. A premium user with no purchase loses
     * premium under the tag "MainHandleState". A premium user with a purchase is re-saved when
     * verifyAndSavePurchase finds a changed order. A non-premium user with a purchase is saved as
     * a first purchase and onPremiumStateChanged(true) is called.
     */
    public final void handleMainPurchase(Purchase purchase){
        try {
            if(isPremiumUser()) {
                if(purchase == null) {
                    // This path clears checkingPurchases itself and returns, so updateExpiryTime
                    // is not called.
                    clearPremium("MainHandleState");
                    checkingPurchases = false;
                    return;
                }
                verifyAndSavePurchase(purchase);
            } else {
                if(purchase != null) {
                    savePurchase(purchase, purchase.getOrderId(), PremiumManager.getInstance().firstProductId(purchase.getProducts()),
                            true,true,true, false);
                    onPremiumStateChanged(true);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        finishPurchaseCheck();
    }
    /**
     * Ends a premium check by freeing checkingPurchases and letting PremiumManager update the
     * expiry time.
     */
    public void finishPurchaseCheck(){
        try {
            checkingPurchases = false;
            PremiumManager.getInstance().updateExpiryTime(getActivityContext());
        } catch (Throwable e){
            e.printStackTrace();
        }
    }
    /**
     * Drops premium in memory and in prefs (flag false, info empty, expiry 0) and resets the
     * current album id to -1. It then calls onPremiumRemoved with the source tag.
     */
    public final void clearPremium(String from){
        PremiumManager.getInstance().setPurchase(null, false);
        putPrefs(new PrefBoolean("is_premium_version", false),
                new PrefString("info_purchase_premium", ""),
                new PrefLong("expiry_time_premium", 0L));
        resetCurrentAlbumId();
        onPremiumRemoved(from);
    }
    /** Premium is gone (from: where the check found it gone): logged, and the banner comes back. */
    public void onPremiumRemoved(String from){
        Analytics.logPremiumEvent("PremiumRemoved", from);
        reloadApa();
    }
    /**
     * The premium offer: upgrade (1) or cancel (0). Its handler (onPremiumOfferResult) acts on the
     * upgrade alone, so no rewarded ad is offered here, whatever showReward asks.
     */
    public void showPremiumOffer(boolean showReward, Consumer<Integer> onResult){
        new PromoDialog(this).show(true, R.string.msg_premium, getString(R.string.msg_unlock_feature_only_premium), onResult);
    }
    /**
     * Re-saves the purchase only when PremiumManager.isOrderChanged returns true. The save also
     * uploads the record, because isInApp is true.
     */
    public final void verifyAndSavePurchase(Purchase purchase){
        try {
            if(PremiumManager.getInstance().isOrderChanged(getActivityContext(), purchase)){
                savePurchase(purchase, purchase.getOrderId(), PremiumManager.getInstance().firstProductId(purchase.getProducts()),
                        true, true, true,false);
            }
        } catch (Throwable e){
            e.printStackTrace();
        }
    }
    /**
     * Before buying, looks for an existing purchase of the product: it queries that product's type
     * with a progress dialog and posts the list to findPurchaseForProduct.
     */
    public void queryPurchasesForProduct(String productId){
        try {
            runWithConnection(new BillingReadyCallback() {
                @Override
                public void onConnected(BillingClient client) {
                    try {
                        boolean isSubs = PremiumManager.getInstance().isSubscriptionProduct(productId);
                        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                                .setProductType(isSubs ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP).build();
                        client.queryPurchasesAsync(params, (result, list) -> {
                            postFindPurchase(productId, isSubs, list);
                        });
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                @Override
                public void onError() {}
            }, true);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    public final void postFindPurchase(String productId, boolean isSubs, List<Purchase> purchases){
        runOnMain(() -> findPurchaseForProduct(purchases, productId, isSubs));
    }
    /**
     * A purchase whose first product id matches, or any yearly purchase when buying a
     * subscription, is queued to be acknowledged or consumed instead of bought again. If none
     * matches, ProductQueryCallback fetches the details and opens the purchase flow.
     */
    private void findPurchaseForProduct(List<Purchase> purchases, String productId, boolean isSubs){
        try {
            Purchase existing = null;
            if (!purchases.isEmpty()) {
                for (Purchase p : purchases) {
                    String pid = PremiumManager.getInstance().firstProductId(p.getProducts());
                    // && binds tighter than ||, so this reads: matching id, or (a subscription
                    // query and a yearly product).
                    if (pid.equals(productId) || isSubs && PremiumManager.getInstance().isYearlyProduct(pid)) {
                        existing = p; break;
                    }
                }
            }
            if (existing != null) {
                queuePurchase(existing);
            } else {
                runWithConnection(new ProductQueryCallback(this, productId), true);
            }
        } catch (Throwable e){
            e.printStackTrace();
        }
    }
    /**
     * Ready means a client exists and reports itself connected; a client still connecting counts
     * as not ready.
     */
    public boolean isBillingReady(){
        return billingClient != null && billingClient.isReady();
    }

    public interface AuthCallback {
        void onAuthFailed();
        void onAuthSucceeded();
    }
    public interface BillingReadyCallback {
        void onError();
        void onConnected(BillingClient client);
    }
    /**
     * True when either persisted counter is above zero. The getters read the prefs on first use.
     */
    public boolean hasPendingWork() {
        return getConsumeCount() > 0 || getAcknowledgeCount() > 0;
    }
    /**
     * Leaves the purchase loop and starts both follow-up tasks. Each has its own guard flag, so
     * repeated calls do not run them in parallel.
     */
    public final void resetState() {
        processingPurchase = false;
        checkPremiumPurchases();
        restoreIfNeeded();
    }
    /**
     * Returns the highest-priced phase across all offers, by micros, or null when there are no
     * offers. For example, phases of 0 and 4990000 micros give the 4990000 phase, so a free trial
     * phase is not picked over a paid one.
     */
    public final ProductDetails.PricingPhase findMaxPricingPhase(List<ProductDetails.SubscriptionOfferDetails> offers) {
        ProductDetails.PricingPhase maxPhase = null;
        if (offers != null) {
            for (ProductDetails.SubscriptionOfferDetails offer : offers) {
                for (ProductDetails.PricingPhase phase : offer.getPricingPhases().getPricingPhaseList()) {
                    if (maxPhase == null || phase.getPriceAmountMicros() > maxPhase.getPriceAmountMicros()) {
                        maxPhase = phase;
                    }
                }
            }
        }
        return maxPhase;
    }
    public interface ProductDetailsCallback {
        void onDetails(ProductDetails productDetails);
    }
    private void onPremiumDetails(BillingResult result, List<ProductDetails> productDetailsList, Completion onQueried){
        try {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && !productDetailsList.isEmpty()) {
                for (ProductDetails productDetails : productDetailsList) {
                    // Only "product_premium" is kept; other entries in the list are skipped.
                    if ("product_premium".equals(productDetails.getProductId())) {
                        premiumOffer = productDetails.getOneTimePurchaseOfferDetails();
                    }
                }
            }
            onQueried.onComplete();
        } catch (Throwable e){
            e.printStackTrace();
        }
    }
    public final void postPremiumDetails(BillingResult result, List<ProductDetails> productDetailsList, Completion onQueried){
        runOnMain(() -> onPremiumDetails(result, productDetailsList, onQueried));
    }
    /**
     * Keeps the highest-priced phase of "premium_monthly" and "premium_yearly", then chains
     * queryPremiumDetails, so the caller's completion fires after both queries.
     */
    private void onSubscriptionDetails(BillingResult result, List<ProductDetails> productDetailsList, Completion completion){
        try {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && !productDetailsList.isEmpty()) {
                for (ProductDetails productDetails : productDetailsList) {
                    ProductDetails.PricingPhase maxPricingPhase = findMaxPricingPhase(productDetails.getSubscriptionOfferDetails());
                    if (maxPricingPhase != null) {
                        if ("premium_monthly".equals(productDetails.getProductId())) {
                            monthlyPhase = maxPricingPhase;
                        } else if ("premium_yearly".equals(productDetails.getProductId())) {
                            yearlyPhase = maxPricingPhase;
                        }
                    }
                }
            }
            queryPremiumDetails(completion);
        } catch (Throwable e){
            e.printStackTrace();
            // On an exception, the chain stops here and the completion runs directly.
            if(completion != null) completion.onComplete();
        }
    }
    public final void postSubscriptionDetails(BillingResult result, List<ProductDetails> productDetailsList, Completion completion){
        runOnMain(() -> onSubscriptionDetails(result, productDetailsList, completion));
    }
    /**
     * Start of the details chain: subscription products first, then the lifetime product, with
     * onQueried called at the end or as soon as a step fails.
     */
    public void querySubscriptionDetails(Completion onQueried) {
        try {
            runWithConnection(new BillingReadyCallback() {
                @Override
                public void onConnected(BillingClient client) {
                    try {
                        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
                        products.add(QueryProductDetailsParams.Product.newBuilder()
                                .setProductId("premium_monthly")
                                .setProductType(BillingClient.ProductType.SUBS).build());
                        products.add(QueryProductDetailsParams.Product.newBuilder()
                                .setProductId("premium_yearly")
                                .setProductType(BillingClient.ProductType.SUBS).build());
                        client.queryProductDetailsAsync(
                                QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                                (result, list) -> postSubscriptionDetails(result, list, onQueried));
                    } catch (Throwable e){
                        e.printStackTrace();
                        if (onQueried != null) {
                            onQueried.onComplete();
                        }
                    }
                }
                @Override
                public void onError() {
                    try {
                        onQueried.onComplete();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }, false);
        } catch (Throwable e){
            e.printStackTrace(); onQueried.onComplete();
        }
    }
    /**
     * Returns the offer token of the cheapest pricing phase across all offers; -1 marks that no
     * phase has been seen yet. For example, offer A with phases 0 and 4990000 and offer B with
     * 4990000 gives A's token, because 0 is lowest and the strict < keeps the first of equal
     * prices.
     */
    public final String selectOfferToken(List<ProductDetails.SubscriptionOfferDetails> offers) {
        String token = "";
        long lowestPrice = -1;
        if (offers != null) {
            for (ProductDetails.SubscriptionOfferDetails offer : offers) {
                for (ProductDetails.PricingPhase phase : offer.getPricingPhases().getPricingPhaseList()) {
                    if (lowestPrice == -1 || phase.getPriceAmountMicros() < lowestPrice) {
                        lowestPrice = phase.getPriceAmountMicros();
                        token = offer.getOfferToken();
                    }
                }
            }
        }
        return token;
    }
    /**
     * Fetches the lifetime product's details; the result comes back through postPremiumDetails.
     */
    public final void queryPremiumDetails(Completion onQueried){
        try {
            runWithConnection(new BillingReadyCallback() {
                @Override
                public void onConnected(BillingClient client) {
                    try {
                        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
                        products.add(QueryProductDetailsParams.Product.newBuilder()
                                .setProductId("product_premium")
                                .setProductType(BillingClient.ProductType.INAPP).build());
                        client.queryProductDetailsAsync(
                                QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                                (result, list) -> postPremiumDetails(result, list, onQueried));
                    } catch (Throwable e){
                        e.printStackTrace();
                        if(onQueried != null) onQueried.onComplete();
                    }
                }
                @Override
                public void onError() {
                    try {
                        onQueried.onComplete();
                    } catch (Throwable e){
                        e.printStackTrace();
                    }
                }
            }, false);
        } catch (Throwable e){
            e.printStackTrace(); onQueried.onComplete();
        }
    }
    /**
     * The field and the wallpaper pref are kept in step.
     */
    public void setCurrentAlbumId(long albumId) {
        currentAlbumId = albumId;
        putWpLong("vwp_current_id_album", currentAlbumId);
    }
    public void resetCurrentAlbumId(){
        currentAlbumId = -1;
        putWpPrefs(new PrefLong("vwp_current_id_album", currentAlbumId));
    }
    public long getCurrentAlbumId(){
        // Loaded on first read only; -1 when nothing is stored.
        if(currentAlbumId == -2) currentAlbumId = getWpLong("vwp_current_id_album", -1L);
        return currentAlbumId;
    }
    /**
     * If a Firebase user is already signed in, onAuthSucceeded runs at once. Otherwise it signs in
     * with an email and password read from remote config and decrypted by SecretUtils, and uses
     * SecretUtils' default pair when either value is empty. Any exception reports onAuthFailed.
     */
    public final void ensureFirebaseAuth(AuthCallback callback){
        try {
            FirebaseAuth auth = FirebaseAuth.getInstance();
            if(auth.getCurrentUser() != null) callback.onAuthSucceeded();
            else {
                String encId = getConfigString(AdConfigKey.ERC_ENC_USER_FIREBASE);
                if(!TextUtils.isEmpty(encId)) encId = SecretUtils.getInstance().decryptText(getActivityContext(), encId);
                String encPass = getConfigString(AdConfigKey.ERC_ENC_PW_FIREBASE);
                if(!TextUtils.isEmpty(encPass)) encPass = SecretUtils.getInstance().decryptText(getActivityContext(), encPass);
                if(TextUtils.isEmpty(encId) || TextUtils.isEmpty(encPass)){
                    String defaultUser = SecretUtils.getInstance().getDefaultUser(getActivityContext());
                    String defaultPassword = SecretUtils.getInstance().getDefaultPassword(getActivityContext());
                    encId = defaultUser; encPass = defaultPassword;
                }
                // Registered with the activity, so the Tasks API removes the listener when the
                // activity stops.
                auth.signInWithEmailAndPassword(encId, encPass).addOnCompleteListener(this, task -> {
                    notifyAuthResult(callback, task);
                });
            }
        } catch (Exception e){
            e.printStackTrace();
            if(callback != null) callback.onAuthFailed();
        }
    }
    /**
     * Maps the task outcome to the callback; a null callback is ignored.
     */
    public static void notifyAuthResult(AuthCallback callback, Task<?> task) {
        if (task.isSuccessful()) {
            if(callback != null) callback.onAuthSucceeded();
        } else {
            if(callback != null) callback.onAuthFailed();
        }
    }
    public String getAccountKey(){
        return PremiumManager.getInstance().getVerificationCode(this);
    }
    public void setAccountKey(String verificationCode){
        PremiumManager.getInstance().verificationCode = verificationCode;
    }

    /**
     * Overwrites the consume counter instead of adding to it. processRestoredPurchases uses it
     * when a lifetime purchase is not yet acknowledged.
     */
    public final synchronized void setConsumeCount(int count){
        try {
            consumeCount = count;
            putInt("num_item_need_consume", count);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Loads the map once. After that, the in-memory object is what gets changed and the pref is
     * written from it. Unreadable JSON starts an empty map.
     */
    public final void loadPendingPurchases(){
        try {
            if(pendingPurchases == null){
                String jsonStr = getString("list_purchase_info_need_upload");
                if(!TextUtils.isEmpty(jsonStr)) pendingPurchases = new JSONObject(jsonStr);
                else pendingPurchases = new JSONObject();
            }
        } catch (Exception e){
            e.printStackTrace();
            pendingPurchases = new JSONObject();
        }
    }
    public final synchronized void removePendingPurchase(String orderId) {
        try {
            loadPendingPurchases();
            if (pendingPurchases.has(orderId)) {
                pendingPurchases.remove(orderId);
                // The pref is rewritten only when the order id was present.
                putString("list_purchase_info_need_upload", pendingPurchases.toString());
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    public final int getAcknowledgeCount(){
        try {
            // -1 means not yet read, so the pref is consulted once and the field is used
            // afterwards.
            if(acknowledgeCount < 0) {
                acknowledgeCount = getInt("num_item_need_acknowledge");
            }
        } catch (Throwable e){
            e.printStackTrace();
        }
        return acknowledgeCount;
    }
    public final int getConsumeCount() {
        try {
            if(consumeCount < 0) {
                consumeCount = getInt("num_item_need_consume");
            }
        } catch (Throwable e){
            e.printStackTrace();
        }
        return consumeCount;
    }

    /**
     * Static helpers through which the callback classes and anonymous callbacks read and change
     * this activity's billing state.
     */
    public static BillingClient getBillingClient(PurchaseManager manager) {
        return manager.billingClient;
    }
    public static BillingReadyCallback getPendingCallback(PurchaseManager manager) {
        return manager.pendingCallback;
    }
    public static void setPendingCallback(PurchaseManager manager, BillingReadyCallback callback) {
        manager.pendingCallback = callback;
    }
    public static void setProcessingPurchase(PurchaseManager manager, boolean processingPurchase) {
        manager.processingPurchase = processingPurchase;
    }
    public static void setCheckingPurchases(PurchaseManager manager, boolean checkingPurchases) {
        manager.checkingPurchases = checkingPurchases;
    }
    public static void dispatchConnectError(PurchaseManager manager, BillingReadyCallback callback, boolean showProgress) {
        manager.handleConnectError(callback, showProgress);
    }
    public static void dispatchConsume(PurchaseManager manager, Purchase purchase, BillingResult result, String token) {
        manager.handleConsumeResult(purchase, result, token);
    }
    /**
     * The in-app flag selects which pass processRestoredPurchases runs.
     */
    public static void dispatchRestoredPurchases(PurchaseManager manager, List<Purchase> purchases, boolean isInAppQuery) {
        manager.postRestoredPurchases(purchases, isInAppQuery);
    }
}
