/*
 * Keeps the latest ad unit id per config key in memory and reports whether each update changes it.
 * Every public updater goes through one synchronized update, so concurrent calls see a consistent
 * map; nothing is written back to the preferences here.
 */
package viet.dev.apps.videowpchanger;

import android.content.Context;
import android.text.TextUtils;

/**
 * The ad unit ids in use (kept as the config holds them). Each update says whether the id
 * changed; the first call takes the stored id as the current one.
 */
public class AdIdHelper {
    private static AdIdHelper instance;
    private final java.util.HashMap<AdConfigKey, String> ids = new java.util.HashMap<>();

    public static synchronized AdIdHelper getInstance() {
        if (instance == null) {
            instance = new AdIdHelper();
        }
        return instance;
    }

    /**
     * The stored preference is read only while the key has no in-memory value, that is on the
     * first call for that key. A null id is kept as "", so with "abc" stored, updating with null
     * returns true and a second null update returns false.
     */
    private synchronized boolean update(Context context, AdConfigKey key, String id) {
        String current = ids.get(key);
        if (current == null) {
            current = PreferenceStore.getInstance(context).getString(key.key);
        }
        ids.put(key, id != null ? id : "");
        return !TextUtils.equals(current, ids.get(key));
    }

    public boolean updateAppId(Context context, String id) { return update(context, AdConfigKey.ERC_ENC_GG_APP_ID, id); }
    public boolean updateBannerId(Context context, String id) { return update(context, AdConfigKey.ERC_ENC_GG_BANNER_ID, id); }
    public boolean updateIntersId(Context context, String id) { return update(context, AdConfigKey.ERC_ENC_GG_INTERS_ID, id); }
    public boolean updateRewardId(Context context, String id) { return update(context, AdConfigKey.ERC_ENC_GG_REWARD_ID, id); }
    public boolean updateNativeId(Context context, String id) { return update(context, AdConfigKey.ERC_ENC_GG_NATIVE_ID, id); }
    public boolean updateFbRewardId(Context context, String id) { return update(context, AdConfigKey.ERC_ENC_FB_REWARD_ID, id); }
}
