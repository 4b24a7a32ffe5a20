package viet.dev.apps.videowpchanger;

/** The values of RemoteConfig as a config source. */
public class RemoteConfigSource implements ConfigSource {
    public final RemoteConfig config;

    public RemoteConfigSource(RemoteConfig config) {
        this.config = config;
    }

    @Override
    public String getString(AdConfigKey key) {
        return config.getString(key.key);
    }

    @Override
    public boolean getBool(AdConfigKey key) {
        return config.getBoolean(key.key);
    }

    @Override
    public int getInt(AdConfigKey key) {
        return (int) config.getLong(key.key);
    }

    @Override
    public long getLong(AdConfigKey key) {
        return config.getLong(key.key);
    }

    @Override
    public float getFloat(AdConfigKey key) {
        return (float) config.getDouble(key.key);
    }

    @Override
    public String getIndexedString(AdConfigKey key, String index) {
        return config.getString(key.key + index);
    }
}
