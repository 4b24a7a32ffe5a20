/*
 * Base activity that keeps one banner in llContainerAd, chosen from an ordered slot list parsed
 * from remote config and replaced on a Handler timer. selectAndLoadAd picks a slot for
 * loadAdWithCallbacks; a loaded banner goes to localShowBannerAd and then scheduleRefresh, while a
 * failed one goes to loadNextAd, which tries later slots, and the timer re-enters selectAndLoadAd.
 * pausedFlag and reloadBannerOnResumeFlag decide whether a refresh is posted, while adShownFlag,
 * refreshArmedFlag and adLastCreatedTime set its delay and whether resume replaces a banner.
 * Lifecycle callbacks pause, resume and tear the banner down; the class also holds ad show and
 * click counters and interstitial, rewarded and native ad state.
 */
package viet.dev.apps.videowpchanger;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import viet.dev.apps.videowpchanger.app.MyApplication;

/**
 * Subclasses supply getScreenName for click logging, and their layouts need views with ids llAds
 * and llContainerAd, which the banner methods look up on every call.
 */
public abstract class BannerAdActivity extends BaseActivity {

    /**
     * Banner currently on screen; localShowBannerAd destroys and replaces it, hideAndRelease and
     * resetBanner destroy and clear it, and reloadApa clears it.
     */
    public BannerAd adItem;
    public boolean apaOffFlag = false;
    /**
     * Delay between refreshes once a banner is shown; reloadApa sets it from config seconds times
     * 1000, so the default 30 gives 30000 ms.
     */
    public int refreshPeriodMs = 30000;
    public int countClickBanner = 0;
    public int countClickInterstitial = 0;
    public int countClickReward = 0;
    public int countClickNative = 0;
    /**
     * Retries loadNextAd spent on the slot whose banner is on screen; reset when a banner is
     * shown, when loadNextAd moves to another slot, and in reloadApa and resetBanner.
     */
    public int shownAdRetryCount = 0;
    /**
     * Slot where the last selectAndLoadAd search began; loadNextAd stops its forward search on
     * reaching it.
     */
    public int firstAdIndex = 0;
    /**
     * Set while a load is in flight, from loadAdWithCallbacks or forceRefresh until a load
     * callback; localLoadAdView and shouldShowPendingAdAfterFullAdClosed start no load while it is
     * set.
     */
    public boolean adLoadingFlag = false;
    public int countShowFullAd = 0;
    public int countShowAdDlFlickrSingle = 0;
    public int countSkipAd = 0;
    public int countShowAdCrop = 0;
    public int countShowAdSchedule = 0;
    /**
     * Set in onPause and cleared in onCreate and onResume; while set, scheduleRefresh and
     * scheduleDelayedRefresh post nothing.
     */
    public boolean pausedFlag = false;
    /**
     * True after a banner has been shown, until reloadApa, resetBanner, hideAndRelease or a resume
     * without a banner clears it; chooses the delay in scheduleRefresh and lets loadNextAd wrap to
     * slot 0.
     */
    public boolean adShownFlag = false;
    /**
     * Consumed, and thereby cleared, by shouldShowPendingAdAfterFullAdClosed.
     */
    public boolean reloadAdPendingFlag = false;
    /**
     * When set, a banner older than refreshPeriodMs is replaced rather than kept and rescheduled.
     */
    public boolean refreshArmedFlag = false;
    /**
     * Wall-clock ms when the current banner was shown or reloadApa ran; compared with
     * refreshPeriodMs to judge whether the banner is stale.
     */
    public long adLastCreatedTime = 0L;
    /**
     * Ad-free refresh ticks counted by runnableRefresh; selectAndLoadAd loads nothing while the
     * user is ad-free and this is below 23.
     */
    public int refreshFailCount = 0;
    /**
     * Whether the banner area should be visible and refreshed; scheduleRefresh posts nothing while
     * it is false, and localShowBannerAd keeps the area hidden.
     */
    public boolean reloadBannerOnResumeFlag = true;
    /**
     * One-shot flag: the next onResumeRefresh clears it and returns, so resume does not start a
     * second load right after reloadApa or forceRefresh.
     */
    public boolean dontReloadBannerOnResumeFlag = false;
    /**
     * True while a post from scheduleRefresh is pending; forceRefresh reads it to avoid pushing
     * back a pending refresh, and scheduleDelayedRefresh does not set it.
     */
    public boolean refreshScheduledFlag = false;
    /**
     * The value 12 keeps the banner area hidden in reloadApa, resetBanner and onResumeRefresh.
     */
    public int bannerType;

    /**
     * No-argument Handler bound to the looper of the thread that constructs the activity; every
     * refresh is posted through it, so one removeCallbacks cancels them all.
     */
    public Handler handler = new Handler();

    /**
     * Timer body posted by scheduleRefresh and scheduleDelayedRefresh; each run ends in
     * selectAndLoadAd, which cancels any other pending post first.
     */
    public Runnable runnableRefresh = () -> {
        // while ad-free, count refresh ticks (at most 23) before ads are requested again
        try {
            if (AdSettings.getInstance().isAdFree(getBannerAdActivity())
                    && !AdSettings.getInstance().isAdFreeExpired(getBannerAdActivity())) {
                if (refreshFailCount < 23) {
                    refreshFailCount++;
                }
            }
            selectAndLoadAd();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    };

    /**
     * Ordered banner slots, parsed lazily by getAdList; slot retry counters live in these objects
     * and persist until parseAdList replaces the list.
     */
    public ArrayList<AdSlot> adList = null;

    /**
     * Cache of the remote disable switch with three states: -1 not yet read, 0 off, 1 on.
     */
    public int disabledCache = -1;

    /**
     * Fallback timer at twice the refresh period, so 30000 becomes 60000 ms; unlike
     * scheduleRefresh it removes no earlier post, sets no flag and ignores
     * reloadBannerOnResumeFlag.
     */
    public final void scheduleDelayedRefresh() {
        try {
            if (!pausedFlag) {
                handler.postDelayed(runnableRefresh, refreshPeriodMs * 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false only when no reload was pending; otherwise it clears the flag and returns true
     * on every path, after reloading or rescheduling the banner where banners apply.
     */
    public boolean shouldShowPendingAdAfterFullAdClosed() {
        if (!reloadAdPendingFlag) {
            return false;
        }
        reloadAdPendingFlag = false;
        if (isPremiumUser() || !isBannerAdEnabled()) {
            return true;
        }
        View llAds = findViewById(R.id.llAds);
        LinearLayout llContainer = findViewById(R.id.llContainerAd);
        // A banner that is already visible needs nothing more.
        if (llAds.isShown() && llContainer.getChildCount() != 0) {
            return true;
        }
        if (!isAdFree()) {
            reloadBannerOnResumeFlag = true;
            if (!llAds.isShown()) {
                llAds.setVisibility(View.VISIBLE);
            }
        }
        if (adLoadingFlag) {
            return true;
        }
        // An existing banner is kept if refresh is not armed yet or it is younger than
        // refreshPeriodMs, e.g. shown 10 s ago with a 30 s period, and it then waits the full
        // period; otherwise a replacement loads now.
        if (llContainer.getChildCount() > 0 && (!refreshArmedFlag || System.currentTimeMillis() - adLastCreatedTime < refreshPeriodMs)) {
            refreshArmedFlag = true;
            scheduleRefresh(false);
        } else {
            selectAndLoadAd();
        }
        return true;
    }

    /**
     * Failure path from loadAdWithCallbacks: destroys the failed ad, then either retries the
     * on-screen slot or moves to a later slot, and every dead end schedules a refresh instead of
     * throwing.
     */
    public final void loadNextAd(BannerAd adapterItem) {
        try {
            // Cancels the pending timer, including the fallback one, so only the retry or schedule
            // chosen below stays queued.
            removeRefresh();
            if (adapterItem == null) {
                scheduleRefresh(true);
                return;
            }
            try {
                adapterItem.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!VideoUtils.isNetworkConnected(this)) {
                scheduleRefresh(true);
                return;
            }

            ArrayList<AdSlot> adList = getAdList();
            if (adList != null && !adList.isEmpty()) {
                // The stored position is used only while that slot still has the ad's id;
                // otherwise a scan by id runs, with the last match winning and 0 if none matches.
                int adIndex = adapterItem.position;
                if (adIndex >= adList.size() || !adapterItem.getId().equals(adList.get(adIndex).id)) {
                    adIndex = 0;
                    for (int i = 0; i < adList.size(); i++) {
                        if (adapterItem.getId().equals(adList.get(i).id)) {
                            adIndex = i;
                        }
                    }
                }

                AdSlot adConfig = adList.get(adIndex);

                // retry the ad that is currently shown before moving on
                if (adShownFlag) {
                    if (adItem != null && adItem.getId().equals(adapterItem.getId())) {
                        // maxRetry -1 allows unlimited retries; maxRetry 2 allows two scheduled
                        // retries of the shown slot (counts 0 and 1) before moving on.
                        if (adConfig.maxRetry == -1 || shownAdRetryCount < adConfig.maxRetry) {
                            shownAdRetryCount++;
                            scheduleRefresh(false);
                            return;
                        }
                    }
                }

                // Counts the failure, stopping at maxRetry + 1, which makes the slot ineligible
                // later when limitRetry is set.
                if (adConfig.retryCount <= adConfig.maxRetry) {
                    adConfig.retryCount++;
                }
                shownAdRetryCount = 0;
                // Past the last slot: with no banner shown yet it waits for the 15 s timer, and
                // with a banner on screen it wraps to slot 0.
                int adPos = adIndex + 1;
                if (adPos >= adList.size()) {
                    if (!adShownFlag) {
                        scheduleRefresh(true);
                        return;
                    }
                    adPos = 0;
                }
                adConfig = null;
                // Searches forward without wrapping and stops at the first slot of this search.
                // With 3 slots and firstAdIndex 0, a failure at 0 tries 1 then 2, and a failure at
                // 2 with a banner shown wraps to 0 and finds nothing.
                while (adPos < adList.size() && adPos != firstAdIndex) {
                    AdSlot candidate = adList.get(adPos);
                    if (!candidate.isDisabled() && (candidate.maxRetry == -1 || candidate.retryCount <= candidate.maxRetry || !candidate.limitRetry)) {
                        adConfig = candidate;
                        break;
                    }
                    adPos++;
                }
                if (adConfig == null) {
                    scheduleRefresh(true);
                    return;
                }

                // createAd can return null, and that case waits for scheduleRefresh(false)'s
                // delay.
                BannerAd nextAd = adConfig.createAd();
                if (nextAd == null) {
                    scheduleRefresh(false);
                    return;
                }
                // Stored so that the next failure or show finds this slot without scanning.
                nextAd.position = adPos;
                if (!VideoUtils.isNetworkConnected(this)) {
                    scheduleRefresh(true);
                    return;
                }
                loadAdWithCallbacks(nextAd);
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached when the slot list is null or empty, or after an exception.
        scheduleRefresh(true);
    }

    /**
     * Shows the banner area and starts a load unless one is in flight; unlike
     * shouldShowPendingAdAfterFullAdClosed, it keeps a fresh existing banner on the 15 s delay.
     */
    public void localLoadAdView() {
        try {
            if (isPremiumUser() || !isBannerAdEnabled()) {
                return;
            }
            if (!isAdFree()) {
                reloadBannerOnResumeFlag = true;
                View llAds = findViewById(R.id.llAds);
                if (!llAds.isShown()) {
                    llAds.setVisibility(View.VISIBLE);
                }
            }
            if (!adLoadingFlag) {
                LinearLayout llContainer = findViewById(R.id.llContainerAd);
                if (llContainer.getChildCount() > 0 && (!refreshArmedFlag || System.currentTimeMillis() - adLastCreatedTime < refreshPeriodMs)) {
                    refreshArmedFlag = true;
                    scheduleRefresh(true);
                    return;
                }
                selectAndLoadAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Success path: swaps the new banner into llContainerAd, destroys the previous one and records
     * the new one as current. When the user is ad-free or the ad has no view, nothing changes and
     * the ad is not stored.
     */
    public void localShowBannerAd(BannerAd loadedAd) {
        try {
            if (!isAdFree() && loadedAd != null && loadedAd.getAdView() != null) {
                View llAds = findViewById(R.id.llAds);
                LinearLayout llContainer = findViewById(R.id.llContainerAd);
                llContainer.removeAllViews();
                if (this.adItem != null) {
                    this.adItem.destroy();
                }

                // Visibility is checked both before and after addView, so while
                // reloadBannerOnResumeFlag is false the banner is attached but the area stays
                // hidden.
                if (!this.reloadBannerOnResumeFlag) {
                    if (llAds.isShown()) {
                        llAds.setVisibility(View.GONE);
                    }
                } else if (!llAds.isShown()) {
                    llAds.setVisibility(View.VISIBLE);
                }

                llContainer.addView(loadedAd.getAdView(), getBannerLayoutParams());

                if (!this.reloadBannerOnResumeFlag && llAds.isShown()) {
                    llAds.setVisibility(View.GONE);
                }

                this.adItem = loadedAd;
                this.shownAdRetryCount = 0;
                this.adShownFlag = true;
                // An area that is not meant to refresh does not arm replacement on resume.
                this.refreshArmedFlag = this.reloadBannerOnResumeFlag;
                this.adLastCreatedTime = System.currentTimeMillis();

                // reset the retry count of the slot that produced this ad
                ArrayList<AdSlot> adList = getAdList();
                if (adList != null && !adList.isEmpty()) {
                    int adPos = loadedAd.position;
                    if (adPos >= adList.size() || !loadedAd.getId().equals(adList.get(adPos).id)) {
                        adPos = 0;
                        for (int i = 0; i < adList.size(); i++) {
                            if (loadedAd.getId().equals(adList.get(i).id)) {
                                adPos = i;
                            }
                        }
                    }

                    AdSlot adSlot = adList.get(adPos);
                    adSlot.retryCount = 0;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Wrap-content layout that centres the banner horizontally in the container.
     */
    public final LinearLayout.LayoutParams getBannerLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        return layoutParams;
    }

    /**
     * Can still return null when parsing failed or has not produced a list.
     */
    public ArrayList<AdSlot> getAdList() {
        if (adList == null) {
            parseAdList();
        }
        return adList;
    }

    /**
     * Positive counters as preference values under the same keys loadAdCounts reads; zero counters
     * are left out, as are the flickr and skip counters.
     */
    public ArrayList<PrefValue> getCountParams() {
        ArrayList<PrefValue> list = new ArrayList<>();
        if (countShowFullAd > 0) {
            list.add(new PrefInt("count_to_show_full_ad", countShowFullAd));
        }
        if (countShowAdCrop > 0) {
            list.add(new PrefInt("count_show_ad_crop", countShowAdCrop));
        }
        if (countShowAdSchedule > 0) {
            list.add(new PrefInt("count_show_ad_schedule", countShowAdSchedule));
        }
        if (countClickBanner > 0) {
            list.add(new PrefInt("pref_count_click_banner", countClickBanner));
        }
        if (countClickInterstitial > 0) {
            list.add(new PrefInt("count_click_interstitial", countClickInterstitial));
        }
        if (countClickReward > 0) {
            list.add(new PrefInt("count_click_reward", countClickReward));
        }
        if (countClickNative > 0) {
            list.add(new PrefInt("count_click_native", countClickNative));
        }
        return list;
    }

    /**
     * Builds per-type click parameters and a compact summary; e.g. 2 banner clicks and 1 native
     * click give "B2N1", and because the total reaches 3 that summary is logged as a
     * CountAdClickEvent.
     */
    public ArrayList<AnalyticsParam> buildClickCountParams() {
        ArrayList<AnalyticsParam> parameters = new ArrayList<>();
        String summaryCount = "";

        if (countClickBanner > 0) {
            parameters.add( new AnalyticsParam( "CountBanner", "" + countClickBanner) );
            summaryCount = "B" + countClickBanner;
        }
        if (countClickInterstitial > 0) {
            parameters.add( new AnalyticsParam( "CountInters", "" + countClickInterstitial) );
            summaryCount += "I" + countClickInterstitial;
        }

        if (countClickReward > 0) {
            parameters.add( new AnalyticsParam( "CountReward", "" + countClickReward) );
            summaryCount += "R" + countClickReward;
        }

        if (countClickNative > 0) {
            parameters.add( new AnalyticsParam( "CountNative", "" + countClickNative) );
            summaryCount += "N" + countClickNative;
        }

        if ((countClickBanner + countClickInterstitial + countClickReward + countClickNative) >= 3) {
            Analytics.logEventWithOptionalSuffix( "CountAdClickEvent", false, false,
                new AnalyticsEvent( "OtherActions", MyApplication.getSuffix() + "_" + MyApplication.getDeviceInfo() + "_" + summaryCount) );
        }

        return parameters;
    }

    /**
     * Main load entry for the timer and lifecycle: starts at the current ad's slot, restarts at
     * slot 0 when that slot asks for it, takes the first eligible slot going forward and records
     * it as firstAdIndex.
     */
    public final void selectAndLoadAd() {
        try {
            removeRefresh();
            // While the user is ad-free, loading waits on the 15 s timer until refreshFailCount
            // reaches 23.
            if (isAdFree() && refreshFailCount < 23) {
                scheduleRefresh(true);
                return;
            }

            ArrayList<AdSlot> adList = getAdList();
            if (adList == null || adList.isEmpty()) {
                scheduleRefresh(false);
                return;
            }

            int adPos = 0;
            if (adItem != null) {
                // Uses the same slot lookup as loadNextAd; with no current ad the search starts at
                // slot 0.
                if ( adItem.position < adList.size() && adItem.getId().equals(adList.get(adItem.position).id) ) {
                    adPos = adItem.position;
                } else {
                    for (int i = 0; i < adList.size(); i++) {
                        if (adItem.getId().equals(adList.get(i).id)) {
                            adPos = i;
                        }
                    }
                }
            }

            AdSlot adConfig = adList.get(adPos);
            // shouldResetToFirst is told whether the current ad has had an impression; a search at
            // slot 0 or with no banner shown never resets.
            if (adPos != 0 && adShownFlag && adConfig.shouldResetToFirst( adItem != null && adItem.hasImpression() ) ) {
                adPos = 0;
            }
            adConfig = null;
            // A slot is eligible when it is not disabled and is unlimited (-1), within its retries
            // or not retry-limited; the search does not wrap past the end.
            while (adPos < adList.size()) {
                AdSlot candidate = adList.get(adPos);
                if (!candidate.isDisabled() && (candidate.maxRetry == -1 || candidate.retryCount <= candidate.maxRetry || !candidate.limitRetry)) {
                    adConfig = candidate;
                    break;
                }
                adPos++;
            }
            if (adConfig == null) {
                scheduleRefresh(false);
                return;
            }
            BannerAd nextAd = adConfig.createAd();

            if (nextAd == null) {
                scheduleRefresh(false);
            } else {
                nextAd.position = adPos;
                if (!VideoUtils.isNetworkConnected( this )) {
                    scheduleRefresh(true);
                    return;
                }
                // Only this path sets firstAdIndex; the retries in loadNextAd keep it.
                firstAdIndex = nextAd.position;
                loadAdWithCallbacks(nextAd);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            scheduleRefresh(true);
        }
    }

    /**
     * Each limit getter here asks AdSettings, passing this activity.
     */
    public int getFullAdLimit() {
        return AdSettings.getInstance().getFullAdLimit( getBannerAdActivity() );
    }

    public int getCropLimit() {
        return AdSettings.getInstance().getCropLimit( getBannerAdActivity() );
    }

    public int getScheduleLimit() {
        return AdSettings.getInstance().getScheduleLimit( getBannerAdActivity() );
    }

    public int getBannerClickLimit() {
        return AdSettings.getInstance().getBannerClickLimit( getBannerAdActivity() );
    }

    public int getInterstitialClickLimit() {
        return AdSettings.getInstance().getInterstitialClickLimit( getBannerAdActivity() );
    }

    public int getRewardClickLimit() {
        return AdSettings.getInstance().getRewardClickLimit( getBannerAdActivity() );
    }

    public int getNativeClickLimit() {
        return AdSettings.getInstance().getNativeClickLimit( getBannerAdActivity() );
    }

    public int getSkipLimit() {
        return AdSettings.getInstance().getSkipLimit( getBannerAdActivity() );
    }

    /**
     * Twice the skip limit, e.g. 5 gives 10.
     */
    public int getDoubleSkipLimit() {
        return getSkipLimit() * 2;
    }

    public int getFlickrLimit() {
        return AdSettings.getInstance().getFlickrLimit( getBannerAdActivity() );
    }

    /**
     * Not final, so a subclass can change which activity the settings and premium lookups receive.
     */
    public BannerAdActivity getBannerAdActivity() {
        return this;
    }

    /**
     * Screen name appended to banner click log events.
     */
    public abstract String getScreenName();

    /**
     * Clearing reloadBannerOnResumeFlag stops scheduleRefresh from posting and makes
     * localShowBannerAd keep later banners hidden until a method sets the flag again.
     */
    public void hideBannerAd() {
        try {
            if ( isPremiumUser() || !isBannerAdEnabled() ) {
                return;
            }
            reloadBannerOnResumeFlag = false;
            View llAds = findViewById( R.id.llAds );
            if ( llAds.isShown() ) {
                llAds.setVisibility( View.GONE );
            }
            removeRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-reads the refresh period and slots and restarts selection from scratch, e.g. config 45
     * gives 45000 ms; dontReloadBannerOnResumeFlag makes the next onResumeRefresh skip so it does
     * not load again.
     */
    public void reloadApa() {
        try {
            if (isPremiumUser()) {
                return;
            }
            this.refreshPeriodMs = getConfigIntOr( AdConfigKey.ERC_NUM_S_REFRESH_BANNER_INT, 30) * 1000;
            this.refreshArmedFlag = true;
            this.adLastCreatedTime = System.currentTimeMillis();
            parseAdList();
            this.shownAdRetryCount = 0;
            this.adShownFlag = false;
            this.adItem = null;
            this.dontReloadBannerOnResumeFlag = true;
            if (isBannerAdEnabled()) {
                if (bannerType == 12) {
                    this.reloadBannerOnResumeFlag = false;
                    findViewById( R.id.llAds ).setVisibility( View.GONE );
                } else {
                    this.reloadBannerOnResumeFlag = true;
                    if (!isAdFree()) {
                        findViewById( R.id.llAds ).setVisibility( View.VISIBLE );
                    }
                }
            } else {
                this.reloadBannerOnResumeFlag = false;
            }
            selectAndLoadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the counters from preferences through getInt.
     */
    public void loadAdCounts() {
        countShowFullAd = getInt("count_to_show_full_ad");
        countShowAdDlFlickrSingle = getInt("count_show_ad_dl_flickr_single");
        countSkipAd = getInt("count_skip_ad");
        countShowAdCrop = getInt("count_show_ad_crop");
        countShowAdSchedule = getInt("count_show_ad_schedule");
        countClickBanner = getInt("pref_count_click_banner");
        countClickInterstitial = getInt("count_click_interstitial");
        countClickReward = getInt("count_click_reward");
        countClickNative = getInt("count_click_native");
    }

    /**
     * Builds adList from the remote JSON array, one AdSlot per element, skipping slots that
     * isExcluded rejects for apaOffFlag and the remote switch. An empty config string uses one
     * default slot with max_retry 0, an empty array keeps the previous list, and top-level JSON
     * that does not parse is logged and leaves the list unchanged.
     */
    public final void parseAdList() {
        try {
            String adListJsonArrayStr = getConfigString(AdConfigKey.ERC_LIST_BANNER_AD_JS_ARR);

            if ( TextUtils.isEmpty(adListJsonArrayStr) ) {
                adListJsonArrayStr = "[{\"id\":\"adg\",\"max_retry\":0}]";
            }

            JSONArray jsonArray = new JSONArray(adListJsonArrayStr);

            if (jsonArray.length() > 0) {
                adList = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    AdSlot slot = new AdSlot(jsonObject);
                    if (!slot.isExcluded(apaOffFlag, isDisabledByRemote())) {
                        adList.add(slot);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks only AdSettings.isAdFree; expiry is checked separately in runnableRefresh.
     */
    public boolean isAdFree() {
        AdSettings value = AdSettings.getInstance();
        BannerAdActivity main = getBannerAdActivity();
        return value.isAdFree( main );
    }

    public boolean isInterstitialBlocked() {
        return AdSettings.getInstance().isInterstitialBlocked( getBannerAdActivity() );
    }

    public boolean isRewardBlocked() {
        return AdSettings.getInstance().isRewardBlocked( getBannerAdActivity() );
    }

    public boolean isNativeBlocked() {
        return AdSettings.getInstance().isNativeBlocked( getBannerAdActivity() );
    }

    /**
     * Premium status from PremiumManager; many banner methods return at once when it is true.
     */
    public boolean isPremiumUser() {
        PremiumManager value = PremiumManager.getInstance();
        BannerAdActivity main = getBannerAdActivity();
        return value.isPremiumVersion( main );
    }

    /**
     * Any failure reading the tracker counts as no event.
     */
    public boolean hasEvent(String eventType) {
        try {
            return AdTracker.getInstance( getApplicationContext() ).hasEvent(eventType);
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isWithinLimit(int eventType, int errorCode) {
        return AdSettings.getInstance().isWithinLimit(getBannerAdActivity(), eventType, errorCode);
    }

    public boolean isBannerAdEnabled() {
        return AdSettings.getInstance().isBannerAdEnabled(getBannerAdActivity());
    }

    /**
     * Reads the config flag once and caches it; if the read throws, the cache stays -1, false is
     * returned and the next call reads again.
     */
    public boolean isDisabledByRemote() {
        boolean flag = false;
        if (disabledCache == -1) {
            try {
                disabledCache = getConfigBool(AdConfigKey.ERC_TMP_DIS_BOOL) ? 1 : 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (disabledCache == 1) {
            flag = true;
        }
        return flag;
    }

    /**
     * Overrides the cache, so later calls ignore the remote value.
     */
    public void setDisabledByRemote(boolean disabled) {
        disabledCache = disabled ? 1 : 0;
    }

    /**
     * A timestamp of 0 means now; a tracker failure returns false.
     */
    public boolean recordAdTime(long timestamp, boolean initialRecord) {
        long recordedTime = timestamp;
        try {
            if ( timestamp == 0 ) {
                recordedTime = System.currentTimeMillis();
            }
            return AdTracker.getInstance( getApplicationContext() ).recordTime( this, recordedTime, initialRecord );
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public void recordAdEvent(String eventType) {
        try {
            AdTracker.getInstance( getApplicationContext() ).recordEvent( this, eventType );
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the first ad-tracking time and whether the app started without a network, which
     * checkNetworkResume reads later; skipped when the activity is already finishing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isFinishing()) {
            pausedFlag = false;
            recordAdTime(0, true);
            startedOffline = !VideoUtils.isNetworkConnected(this);
        }
    }

    @Override
    public void onPause() {
        // Set before the release, so any schedule call from now until onResume posts nothing.
        pausedFlag = true;
        releaseAd(false);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Tears the banner down for non-premium users before the activity goes away.
        hideAndRelease(false);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before onResumeRefresh, so the refresh it schedules does get posted.
        pausedFlag = false;
        onResumeRefresh(false);
    }

    /**
     * Counters are saved under state keys that differ from the preference keys, e.g.
     * countShowFullAd as "countShowAd".
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            outState.putInt("countClickBanner", countClickBanner);
            outState.putInt("countClickInterstitial", countClickInterstitial);
            outState.putInt("countClickReward", countClickReward);
            outState.putInt("countClickNative", countClickNative);
            outState.putInt("countShowAd", countShowFullAd);
            outState.putInt("countShowAdDLFlickrSingle", countShowAdDlFlickrSingle);
            outState.putInt("countSkipAd", countSkipAd);
            outState.putInt("countShowAdCrop", countShowAdCrop);
            outState.putInt("countShowAdSchedule", countShowAdSchedule);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Missing keys restore as 0, and a finishing activity keeps its current counters.
        super.onRestoreInstanceState(savedInstanceState);
        try {
            if (!isFinishing()) {
                countClickBanner = savedInstanceState.getInt("countClickBanner", 0);
                countClickInterstitial = savedInstanceState.getInt("countClickInterstitial", 0);
                countClickReward = savedInstanceState.getInt("countClickReward", 0);
                countClickNative = savedInstanceState.getInt("countClickNative", 0);
                countShowFullAd = savedInstanceState.getInt("countShowAd", 0);
                countShowAdDlFlickrSingle = savedInstanceState.getInt("countShowAdDLFlickrSingle", 0);
                countSkipAd = savedInstanceState.getInt("countSkipAd", 0);
                countShowAdCrop = savedInstanceState.getInt("countShowAdCrop", 0);
                countShowAdSchedule = savedInstanceState.getInt("countShowAdSchedule", 0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * For non-premium users, pauses the current banner and cancels the refresh timer.
     */
    public void releaseAd(boolean stopRefresh) {
        try {
            if (isPremiumUser()) {
                return;
            }
            if ( adItem != null ) {
                adItem.pause();
            }
            removeRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ignoreFlags true clears the banner even for premium users; reloadBannerOnResumeFlag is
     * cleared first in every case, so no refresh is posted afterwards.
     */
    public void hideAndRelease(boolean ignoreFlags) {
        try {
            reloadBannerOnResumeFlag = false;
            if (ignoreFlags || !isPremiumUser()) {
                ((LinearLayout) findViewById( R.id.llContainerAd )).removeAllViews();
                findViewById( R.id.llAds ).setVisibility( View.GONE );
                adShownFlag = false;
                if ( adItem != null ) {
                    adItem.destroy();
                    adItem = null;
                }
                removeRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With forceRefresh false it runs only when banners are enabled, and with true only when they
     * are not; a pending dontReloadBannerOnResumeFlag uses up this call.
     */
    public void onResumeRefresh(boolean forceRefresh) {
        if (isPremiumUser()) {
            return;
        }
        if (!forceRefresh && !isBannerAdEnabled()) {
            return;
        }
        if (forceRefresh && isBannerAdEnabled()) {
            return;
        }
        if (dontReloadBannerOnResumeFlag) {
            dontReloadBannerOnResumeFlag = false;
            return;
        }
        try {
            if ( (reloadBannerOnResumeFlag || isBannerAdEnabled()) ) {
                if ( bannerType == 12 ) {
                    return;
                }
                View llAds = findViewById( R.id.llAds );
                if ( !isAdFree() && !llAds.isShown() ) {
                    llAds.setVisibility( View.VISIBLE );
                }
                reloadBannerOnResumeFlag = true;
                if (adItem == null) {
                    adShownFlag = false;
                }
                // An armed banner older than the period is replaced now, e.g. one shown 40 s ago
                // with a 30000 ms period; otherwise refresh is armed and the existing banner
                // resumes, or a banner loads if none exists.
                if ( refreshArmedFlag && System.currentTimeMillis() - adLastCreatedTime > refreshPeriodMs) {
                    selectAndLoadAd();
                    return;
                } else {
                    refreshArmedFlag = true;
                    if (adItem == null) {
                        adShownFlag = false;
                        selectAndLoadAd();
                        return;
                    } else {
                        adItem.resume();
                        // Passing true gives the 15 s delay.
                        scheduleRefresh(true);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-parses the slots, which replaces the slot objects and their retry counters, then restarts
     * selection; ad-free users get an emptied, hidden area, and the ad-free check in
     * selectAndLoadAd still applies.
     */
    public void resetBanner() {
        try {
            if ( isPremiumUser() ) {
                return;
            }
            parseAdList();
            this.shownAdRetryCount = 0;
            this.adShownFlag = false;
            if (isAdFree()) {
                this.reloadBannerOnResumeFlag = false;
                View llAds = findViewById( R.id.llAds );
                LinearLayout llContainer = findViewById( R.id.llContainerAd );
                llContainer.removeAllViews();
                if (llAds.isShown()) {
                    llAds.setVisibility( View.GONE );
                }
            } else if (isBannerAdEnabled()) {
                if (bannerType == 12) {
                    this.reloadBannerOnResumeFlag = false;
                    findViewById( R.id.llAds ).setVisibility( View.GONE );
                } else {
                    this.reloadBannerOnResumeFlag = true;
                    View llAds = findViewById( R.id.llAds );
                    if (!llAds.isShown()) {
                        llAds.setVisibility( View.VISIBLE );
                    }
                }
            }
            if (adItem != null) {
                adItem.destroy();
                adItem = null;
            }
            selectAndLoadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels every pending post of runnableRefresh, the fallback timer from
     * scheduleDelayedRefresh included.
     */
    public final void removeRefresh() {
        try {
            refreshScheduledFlag = false;
            handler.removeCallbacks(runnableRefresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks a load in flight and starts it. A failure hands the ad to loadNextAd, a success shows
     * it and schedules the next refresh, and each click raises countClickBanner and is logged with
     * the screen name.
     */
    public final void loadAdWithCallbacks(BannerAd ad) {
        // fallback refresh in case the load never reports back
        scheduleDelayedRefresh();
        adLoadingFlag = true;
        ad.load(this,
                new BaseAdListener() {

                    @Override
                    public void onAdFailed(BannerAd failedAd) {
                        adLoadingFlag = false;
                        loadNextAd(failedAd);
                    }

                    @Override
                    public void onAdLoaded(BannerAd loadedAd) {
                        adLoadingFlag = false;
                        localShowBannerAd(loadedAd);
                        // If the banner was shown, adShownFlag is now set and this waits
                        // refreshPeriodMs; otherwise it waits 15 s.
                        scheduleRefresh( false );
                    }
                },

                new ClickResultHandler() {

                    @Override
                    public void onAdClicked(String adName) {
                        countClickBanner++;
                        recordAdEvent( adName );
                        Analytics.logAdEventWithVersion( "AdBanner", adName + "_" + getScreenName() );
                    }
                });
    }

    /**
     * Makes the banner area visible and reloads unless a fresh banner is present; in that case a
     * 15 s refresh is queued only when none is pending, so repeated calls do not keep postponing
     * it. adLoadingFlag is set before either branch.
     */
    public void forceRefresh() {
        try {
            if (isPremiumUser() || !isBannerAdEnabled() ) {
                return;
            }
            reloadBannerOnResumeFlag = true;
            dontReloadBannerOnResumeFlag = true;
            adLoadingFlag = true;
            View llAds = findViewById( R.id.llAds );
            if (!isAdFree() && !llAds.isShown() ) {
                llAds.setVisibility( View.VISIBLE );
            }
            LinearLayout llContainerAd = findViewById( R.id.llContainerAd );
            if (llContainerAd.getChildCount() > 0 && (!refreshArmedFlag || System.currentTimeMillis() - adLastCreatedTime < refreshPeriodMs)) {
                refreshArmedFlag = true;
                if (!refreshScheduledFlag) {
                    scheduleRefresh(true);
                }
                return;
            }
            selectAndLoadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any pending refresh. The delay is 15000 ms when no banner has been shown or
     * immediate is true, else refreshPeriodMs, so a shown banner with immediate false and a 30000
     * ms period waits 30 s; when paused or hidden, nothing is posted.
     */
    public final void scheduleRefresh(boolean immediate) {
        try {
            refreshScheduledFlag = false;
            handler.removeCallbacks(runnableRefresh);
            if (!pausedFlag && reloadBannerOnResumeFlag) {
                long delayMs;
                if (!adShownFlag || immediate) {
                    delayMs = 15000;
                } else {
                    delayMs = refreshPeriodMs;
                }
                handler.postDelayed(runnableRefresh, delayMs);
                refreshScheduledFlag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---- The other ads and the ad state the screens read

    public Ad rewardAd;
    /**
     * Interstitial that reloadAdUnits builds for non-premium users when an interstitial list
     * arrives.
     */
    public FullScreenAd intersAd;
    /** A kind of ad is ready once it has its ad unit list (reloadAdUnits), the app id once the ads SDK runs. */
    public boolean bannerAdsReady, intersAdsReady, rewardAdsReady, nativeAdsReady, appIdReady;
    /** The interstitial and rewarded ad unit lists and the order of their networks. */
    public String intersAdConfig, rewardAdConfig, intersOrder, rewardOrder;
    /**
     * Set in onCreate when no network was connected.
     */
    public boolean startedOffline;

    /**
     * Ready once AdManager reports that it is initialised.
     */
    public boolean isAdReady() {
        return AdManager.getInstance().initialized;
    }

    public void ensureAdsReady() {
        // Initialises AdManager only while it is not yet initialised.
        if (!isAdReady()) {
            AdManager.getInstance().init(this);
        }
    }

    /** A new rewarded ad replaces the one before. */
    public void loadRewardedAd(RewardAdLoadListener listener) {
        if (rewardAd != null) {
            rewardAd.destroy();
        }
        rewardAd = new Ad(getConfigString(AdConfigKey.ERC_ENC_GG_REWARD_ID));
        rewardAd.load(this, listener);
    }

    /** Without a loaded rewarded ad it closes unrewarded. */
    public void showRewardedAd(RewardShowListener listener) {
        if (rewardAd == null) {
            listener.onClosed(false);
            return;
        }
        rewardAd.show(this, listener);
    }

    /**
     * Native ads would fill the grids' placeholder slots; the ads SDK here has none to load, so the
     * slots stay placeholders and only whether they are in use is kept.
     */
    public void initNativeAds() {
        nativeAdsReady = false;
    }

    public void preloadNativeAds() {
        // Native slots count as in use only for non-premium users whose native ads are not
        // blocked.
        nativeAdsReady = !isPremiumUser() && !isNativeBlocked();
    }

    public void releaseNativeAds() {
        nativeAdsReady = false;
    }

    /** Takes the ad unit lists that changed (null: unchanged); a new interstitial list loads the interstitial runAction shows. */
    public void reloadAdUnits(String bannerList, String intersList, String rewardList, String nativeList) {
        // appIdReady is recomputed on every call, while the other ready flags latch through |=, so
        // a later null list never clears them.
        appIdReady = isAdReady();
        bannerAdsReady |= bannerList != null;
        intersAdsReady |= intersList != null;
        if (intersList != null && !isPremiumUser()) {
            intersAd = new FullScreenAd(getConfigString(AdConfigKey.ERC_ENC_GG_INTERS_ID));
        }
        rewardAdsReady |= rewardList != null;
        if (nativeList != null) {
            initNativeAds();
            preloadNativeAds();
        }
    }

    /**
     * The native grid counts are read directly from AdSettings fields.
     */
    public int getNumNativeAd() {
        return AdSettings.getInstance().numNativeAd;
    }

    public int getNumShowNativeGrid() {
        return AdSettings.getInstance().numShowNativeGrid;
    }

    public int getStartIndexNativeGrid() {
        return AdSettings.getInstance().startIndexNativeGrid;
    }

    public void setIntersOrder(String order) {
        intersOrder = order;
    }

    public void setRewardOrder(String order) {
        rewardOrder = order;
    }

    public void setIntersList(String list) {
        intersAdConfig = list;
    }

    public void setRewardList(String list) {
        rewardAdConfig = list;
    }

    /** The click manager value (see AdSettings) is taken only as a JSON object. */
    public boolean isValidClickJs(String json) {
        // A parse failure of any kind returns false.
        try {
            new JSONObject(json);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** "" on a device; on an emulator, its model and hardware for the install logs. */
    public String getSimulatorInfo() {
        // Matches common emulator fingerprints, models and hardware names; e.g. model X with
        // hardware ranchu gives "_X_ranchu".
        boolean emulator = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
        return emulator ? "_" + Build.MODEL + "_" + Build.HARDWARE : "";
    }

    /**
     * On resume: an app started offline restarts once the network is back (true), so that its
     * config and ads load; otherwise nothing happens (false).
     */
    public boolean checkNetworkResume(long now, boolean force) {
        // With force set, the app restarts whenever a network is connected, even if it started
        // online.
        if ((startedOffline || force) && VideoUtils.isNetworkConnected(this)) {
            VideoUtils.restartApp(this);
            return true;
        }
        return false;
    }

}
