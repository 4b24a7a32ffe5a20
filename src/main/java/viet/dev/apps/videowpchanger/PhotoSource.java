package viet.dev.apps.videowpchanger;

import org.json.JSONObject;

/**
 * One download source of a catalogue data file: its (encoded) path, the storage it lies on (-1 for
 * a full url), whether the download follows redirects, and a name for the logs.
 */
public class PhotoSource {
    public String path;
    public int storageType;
    public boolean followRedirects;
    public String name;

    public PhotoSource(JSONObject json) {
        path = json.optString("path");
        storageType = json.optInt("storageType", -1);
        followRedirects = json.optBoolean("followRedirects");
        name = json.optString("name");
    }
}
