package viet.dev.apps.videowpchanger;

import org.json.JSONObject;

/**
 * One config key in the local config editor: its row position, display name and JSON key, and its
 * value typed by the key's suffix (_INT, _BOOL, _DOUBLE, else text).
 */
public class ConfigItem {
    public final int position;
    public final String name;
    public final String key;
    public final Object defaultValue;

    public ConfigItem(int position, AdConfigKey configKey) {
        this.position = position;
        this.name = configKey.name();
        this.key = configKey.key;
        this.defaultValue = parse("");
    }

    private Object parse(String value) {
        if (name.endsWith("_INT")) {
            return value.isEmpty() ? 0L : Long.parseLong(value);
        } else if (name.endsWith("_BOOL")) {
            if (!value.isEmpty() && !value.equals("true") && !value.equals("false")) {
                throw new IllegalArgumentException(value);
            }
            return value.equals("true");
        } else if (name.endsWith("_DOUBLE")) {
            return value.isEmpty() ? 0D : Double.parseDouble(value);
        }
        return value;
    }

    /** Puts the edited text as this key's value; false (config unchanged) when it is not of the key's type. */
    public boolean applyValue(JSONObject config, String value) {
        try {
            config.put(key, parse(value));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Puts the value Remote Config holds for this key. */
    public void copyRemoteValue(JSONObject config, RemoteConfig remoteConfig) {
        try {
            config.put(key, name.endsWith("_INT") ? remoteConfig.getLong(key) : name.endsWith("_BOOL") ? remoteConfig.getBoolean(key)
                    : name.endsWith("_DOUBLE") ? remoteConfig.getDouble(key) : remoteConfig.getString(key));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
