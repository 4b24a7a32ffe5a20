package viet.dev.apps.videowpchanger;

import android.content.Context;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * The catalogue's storage addresses (config ERC_ENC_URL_PHOTO_RCM_INFO_JS_ARR): a JSON array of
 * base addresses, the one at index typeUrl being the base of the catalogue rows of that type
 * (FolderItem.setUrl puts server/name after it).
 */
public class PhotoUrlHelper {
    private String config;
    private final ArrayList<String> storageUrls = new ArrayList<>();

    /** Reads the saved config. */
    public void init(Context context) {
        config = PreferenceStore.getInstance(context).getString(AdConfigKey.ERC_ENC_URL_PHOTO_RCM_INFO_JS_ARR.key);
    }

    /** Reads the addresses of the saved config. */
    public void load(Context context) {
        storageUrls.clear();
        try {
            JSONArray array = new JSONArray(getConfig(context));
            for (int i = 0; i < array.length(); i++) {
                storageUrls.add(array.getString(i));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public String getConfig(Context context) {
        if (config == null) {
            init(context);
        }
        return config;
    }

    public void saveConfig(Context context, String json) {
        PreferenceStore.getInstance(context).putString(AdConfigKey.ERC_ENC_URL_PHOTO_RCM_INFO_JS_ARR.key, json);
        config = json;
        load(context);
    }

    /** The base address of a type; "" when the config has none for it. */
    public String getStorageUrl(Context context, int type) {
        if (storageUrls.isEmpty()) {
            load(context);
        }
        return type >= 0 && type < storageUrls.size() ? storageUrls.get(type) : "";
    }
}
