package viet.dev.apps.videowpchanger;

import org.json.JSONObject;

/**
 * One entry of the banner slot list (ERC_LIST_BANNER_AD_JS_ARR), e.g. {"id":"adg","max_retry":0}:
 * the ad network id; max_retry failures in a row (-1: no limit) before the rotation moves on;
 * limit_retry keeps a slot that used up its retries out until it shows an ad again; disable turns
 * it off; apa_off and tmp_dis drop it while the activity's apaOffFlag or the config's
 * ERC_TMP_DIS_BOOL is on.
 */
public class AdSlot {
    public final String id;
    public final int maxRetry;
    public final boolean limitRetry;
    public int retryCount = 0;
    private final boolean disabled, apaOff, tmpDis;

    public AdSlot(JSONObject json) {
        id = json.optString("id");
        maxRetry = json.optInt("max_retry", 0);
        limitRetry = json.optBoolean("limit_retry", false);
        disabled = json.optBoolean("disable", false);
        apaOff = json.optBoolean("apa_off", false);
        tmpDis = json.optBoolean("tmp_dis", false);
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isExcluded(boolean apaOffFlag, boolean disabledByRemote) {
        return (apaOff && apaOffFlag) || (tmpDis && disabledByRemote);
    }

    /** Once a later slot's banner has been seen, the next round starts again at the first slot. */
    public boolean shouldResetToFirst(boolean hasImpression) {
        return hasImpression;
    }

    public BannerAd createAd() {
        return new BannerAd(id);
    }
}
