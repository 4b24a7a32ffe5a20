/*
 * Holds the ad configuration as a process-wide singleton of public fields: preload() fills them
 * from the preferences, the setters overwrite them one at a time, and the limit and blocked
 * getters return them. The click manager is separate: it is parsed from its JSON preference on
 * each call and combined with the click counts held by BannerAdActivity and the last click time
 * from AdTracker to decide whether ads pause. Most getters take a Context they never use; only
 * isNativeBlocked consults another source, the premium status.
 */
package viet.dev.apps.videowpchanger;

import android.content.Context;

import org.json.JSONObject;

import viet.dev.apps.videowpchanger.app.MyApplication;

/**
 * The app's ad settings: the config values applied by MainActivity (setters) and read by the ad
 * code (getters). preload() takes the values stored by the last config apply.
 */
public class AdSettings {
    private static AdSettings instance;

    /**
     * Per-kind show counts and native grid placement; they hold 0 until preload or a setter runs.
     */
    public int numShowFullAd, numShowAdDlSingle, numShowAdBfr, numNativeAd, numShowNativeGrid,
            startIndexNativeGrid, numPreloadNative, typeGgAdManager, numPreloadGgAdManager,
            numShowAdCrop, numShowAdSchedule;
    public boolean disAllInters, disIntersFirstTimeDetail, disReward, disBanner, disNativeAd,
            showAllBanner, disTimeoutDisAd, useSystemExit;

    public static synchronized AdSettings getInstance() {
        if (instance == null) {
            instance = new AdSettings();
        }
        return instance;
    }

    /**
     * Reads every field from the application context, so it works before any activity exists; a
     * setter called afterwards wins over the preloaded value.
     */
    public void preload() {
        PreferenceStore prefs = PreferenceStore.getInstance(MyApplication.getAppContext());
        numShowFullAd = prefs.getInt(AdConfigKey.ERC_NUM_SHOW_FULL_AD_INT.key);
        numShowAdDlSingle = prefs.getInt(AdConfigKey.ERC_NUM_SHOW_AD_DL_SINGLE_INT.key);
        numShowAdBfr = prefs.getInt(AdConfigKey.ERC_NUM_SHOW_AD_BFR_INT.key);
        numNativeAd = prefs.getInt(AdConfigKey.ERC_NUM_NATIVE_AD_INT.key);
        numShowNativeGrid = prefs.getInt(AdConfigKey.ERC_NUM_SHOW_NATIVE_GRID_INT.key);
        startIndexNativeGrid = prefs.getInt(AdConfigKey.ERC_START_INDEX_NATIVE_GRID_INT.key);
        numPreloadNative = prefs.getInt(AdConfigKey.ERC_NUM_PRELOAD_NATIVE_INT.key);
        typeGgAdManager = prefs.getInt(AdConfigKey.ERC_TYPE_GG_AD_MANAGER_INT.key);
        numPreloadGgAdManager = prefs.getInt(AdConfigKey.ERC_NUM_PRELOAD_GG_AD_MANAGER_INT.key);
        numShowAdCrop = prefs.getInt(AdConfigKey.ERC_NUM_SHOW_AD_CROP_INT.key);
        numShowAdSchedule = prefs.getInt(AdConfigKey.ERC_NUM_SHOW_AD_SCHEDULE_INT.key);
        disAllInters = prefs.getBoolean(AdConfigKey.ERC_DIS_ALL_INTERS_BOOL.key);
        disIntersFirstTimeDetail = prefs.getBoolean(AdConfigKey.ERC_DIS_INTERS_FIRST_TIME_DETAIL_BOOL.key);
        disReward = prefs.getBoolean(AdConfigKey.ERC_DIS_REWARD_BOOL.key);
        disBanner = prefs.getBoolean(AdConfigKey.ERC_DIS_BANNER_BOOL.key);
        disNativeAd = prefs.getBoolean(AdConfigKey.ERC_DIS_NATIVE_AD_BOOL.key);
        showAllBanner = prefs.getBoolean(AdConfigKey.ERC_IS_SHOW_ALL_BANNER_BOOL.key);
        disTimeoutDisAd = prefs.getBoolean(AdConfigKey.ERC_DIS_TIMEOUT_DIS_AD_BOOL.key);
        useSystemExit = prefs.getBoolean(AdConfigKey.ERC_USE_SYSTEM_EXIT_BOOL.key);
    }

    public void setNumShowFullAd(int value) { numShowFullAd = value; }
    public void setNumShowAdDlSingle(int value) { numShowAdDlSingle = value; }
    public void setNumShowAdBfr(int value) { numShowAdBfr = value; }
    public void setNumNativeAd(int value) { numNativeAd = value; }
    public void setNumShowNativeGrid(int value) { numShowNativeGrid = value; }
    public void setStartIndexNativeGrid(int value) { startIndexNativeGrid = value; }
    public void setNumPreloadNative(int value) { numPreloadNative = value; }
    public void setTypeGgAdManager(int value) { typeGgAdManager = value; }
    public void setNumPreloadGgAdManager(int value) { numPreloadGgAdManager = value; }
    public void setNumShowAdCrop(int value) { numShowAdCrop = value; }
    public void setNumShowAdSchedule(int value) { numShowAdSchedule = value; }
    public void setDisAllInters(boolean value) { disAllInters = value; }
    public void setDisIntersFirstTimeDetail(boolean value) { disIntersFirstTimeDetail = value; }
    public void setDisReward(boolean value) { disReward = value; }
    public void setDisBanner(boolean value) { disBanner = value; }
    public void setDisNativeAd(boolean value) { disNativeAd = value; }
    public void setShowAllBanner(boolean value) { showAllBanner = value; }
    public void setDisTimeoutDisAd(boolean value) { disTimeoutDisAd = value; }
    public void setUseSystemExit(boolean value) { useSystemExit = value; }

    /**
     * These limits come from fields with different names: the Flickr limit is numShowAdDlSingle
     * and the skip limit is numShowAdBfr.
     */
    public int getFullAdLimit(Context context) { return numShowFullAd; }
    public int getCropLimit(Context context) { return numShowAdCrop; }
    public int getScheduleLimit(Context context) { return numShowAdSchedule; }
    public int getFlickrLimit(Context context) { return numShowAdDlSingle; }
    public int getSkipLimit(Context context) { return numShowAdBfr; }

    public boolean isInterstitialBlocked(Context context) { return disAllInters; }
    public boolean isRewardBlocked(Context context) { return disReward; }
    /**
     * Premium users get no native ads whatever disNativeAd says.
     */
    public boolean isNativeBlocked(Context context) { return disNativeAd || PremiumManager.getInstance().isPremiumVersion(context); }
    public boolean isBannerAdEnabled(Context context) { return !disBanner; }

    /**
     * The ad click manager (ERC_AD_CLICK_MANAGER_JS), e.g. {"banner":3,"inters":2,"reward":5,
     * "native":3,"hours":24}: once the user's clicks on one kind of ad reach its limit, ads stop
     * (ad-free) until the given hours have passed since the last click. A missing or 0 limit means
     * none; {} turns the manager off.
     */
    private JSONObject getClickManager(Context context) {
        try {
            // Parsed afresh on every call, so a config change takes effect on the next check; a
            // missing key gives "{}".
            return new JSONObject(PreferenceStore.getInstance(context).getString(AdConfigKey.ERC_AD_CLICK_MANAGER_JS.key, "{}"));
        } catch (Exception e) {
            // Malformed JSON falls back to an empty object, so every limit reads 0 and no kind of
            // ad ever counts as over its limit.
            return new JSONObject();
        }
    }

    public int getBannerClickLimit(Context context) { return getClickManager(context).optInt("banner"); }
    public int getInterstitialClickLimit(Context context) { return getClickManager(context).optInt("inters"); }
    public int getRewardClickLimit(Context context) { return getClickManager(context).optInt("reward"); }
    public int getNativeClickLimit(Context context) { return getClickManager(context).optInt("native"); }

    /** eventType: 0 banner, 1 interstitial, 2 reward, 3 native; count: the user's clicks on it. */
    public boolean isWithinLimit(BannerAdActivity activity, int eventType, int count) {
        // Any eventType other than 0, 1 or 2 is treated as native.
        int limit = eventType == 0 ? getBannerClickLimit(activity) : eventType == 1 ? getInterstitialClickLimit(activity)
                : eventType == 2 ? getRewardClickLimit(activity) : getNativeClickLimit(activity);
        // A limit of 0 or below means unlimited; with limit 3, counts 0 to 2 are within it and 3
        // is not.
        return limit <= 0 || count < limit;
    }

    public boolean isAdFree(BannerAdActivity activity) {
        // Ad-free needs both a click inside the time window and at least one kind whose click
        // count reached its limit; for example banner limit 3, countClickBanner 3 and the last
        // click 2 h ago under the default 24 h gives true.
        return !isAdFreeExpired(activity) && (!isWithinLimit(activity, 0, activity.countClickBanner)
                || !isWithinLimit(activity, 1, activity.countClickInterstitial)
                || !isWithinLimit(activity, 2, activity.countClickReward)
                || !isWithinLimit(activity, 3, activity.countClickNative));
    }

    public boolean isAdFreeExpired(Context context) {
        // Without an "hours" key the window is 24 h, which is 86,400,000 ms.
        long hours = getClickManager(context).optLong("hours", 24L);
        // With no click recorded the last time is 0, so the gap exceeds any positive window and
        // the period counts as expired.
        return System.currentTimeMillis() - AdTracker.getInstance(context).getLastEventTime() > hours * 3600000L;
    }
}
