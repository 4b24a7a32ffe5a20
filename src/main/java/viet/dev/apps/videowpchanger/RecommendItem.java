package viet.dev.apps.videowpchanger;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A category of the recommended catalogue, read from the config. The item made with no JSON is the
 * list of downloaded videos.
 */
public class RecommendItem implements Cloneable {
    public int id;
    public String key;
    public String title;
    /** Data version on the server. */
    public int version;
    /** Data version usable on the device. */
    public int currentVersion;
    public int minDays;
    /** Download sources of each data version. */
    public HashMap<Integer, ArrayList<PhotoSource>> sources;

    /** The downloaded list, kept under id -1 (MainActivity.getDownloadedList). */
    public RecommendItem() {
        id = -1;
    }

    public RecommendItem(JSONObject json) {
        id = json.optInt("id");
        key = json.optString("key");
        title = json.optString("title");
        version = json.optInt("version");
        minDays = json.optInt("minDays");
        JSONObject src = json.optJSONObject("sources");
        if (src != null) {
            sources = new HashMap<>();
            for (Iterator<String> it = src.keys(); it.hasNext(); ) {
                String ver = it.next();
                JSONArray array = src.optJSONArray(ver);
                ArrayList<PhotoSource> list = new ArrayList<>();
                for (int i = 0; array != null && i < array.length(); i++) {
                    list.add(new PhotoSource(array.optJSONObject(i)));
                }
                sources.put(Integer.parseInt(ver), list);
            }
        }
    }

    public boolean isDownloadedList() {
        return TextUtils.isEmpty(key);
    }

    public boolean isValid() {
        return id > 0 && !TextUtils.isEmpty(key);
    }

    public boolean differsFrom(RecommendItem other) {
        return other == null || id != other.id || version != other.version
                || currentVersion != other.currentVersion || !TextUtils.equals(key, other.key);
    }

    @Override
    public RecommendItem clone() {
        try {
            return (RecommendItem) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
