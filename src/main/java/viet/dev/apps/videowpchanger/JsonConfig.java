/*
 * Reads config values from a JSON object by each key's name, using the org.json opt getters so
 * absent or unconvertible keys give defaults instead of exceptions.
 */
package viet.dev.apps.videowpchanger;

import org.json.JSONObject;

/** A config held as JSON (the downloaded config or the local config file); absent keys read as 0/false/"". */
public class JsonConfig implements ConfigSource {
    public final JSONObject json;

    public JsonConfig(JSONObject json) {
        // A null object becomes an empty one, so every getter returns its default.
        this.json = json != null ? json : new JSONObject();
    }

    @Override
    public String getString(AdConfigKey key) {
        return json.optString(key.key);
    }

    @Override
    public boolean getBool(AdConfigKey key) {
        return json.optBoolean(key.key);
    }

    @Override
    public int getInt(AdConfigKey key) {
        return json.optInt(key.key);
    }

    @Override
    public long getLong(AdConfigKey key) {
        return json.optLong(key.key);
    }

    @Override
    public float getFloat(AdConfigKey key) {
        // optDouble with no fallback gives NaN for an absent key; the explicit 0 keeps it in line
        // with the other getters.
        return (float) json.optDouble(key.key, 0);
    }

    @Override
    public String getIndexedString(AdConfigKey key, String index) {
        return json.optString(key.key + index);
    }
}
