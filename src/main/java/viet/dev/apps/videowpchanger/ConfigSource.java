package viet.dev.apps.videowpchanger;

/**
 * Values of the app's config keys from one source (remote config, downloaded or local JSON).
 * compareInt/compareString tell which of two sources wins on a key: 0 they agree, 1 this one,
 * -1 the other.
 */
public interface ConfigSource {
    String getString(AdConfigKey key);

    boolean getBool(AdConfigKey key);

    int getInt(AdConfigKey key);

    long getLong(AdConfigKey key);

    float getFloat(AdConfigKey key);

    /** The value of the numbered key (key + index), e.g. the blacklist's parts 1, 2 ... */
    String getIndexedString(AdConfigKey key, String index);

    /** The greater number wins (a newer version). */
    default int compareInt(ConfigSource other, AdConfigKey key) {
        return Long.compare(getLong(key), other.getLong(key));
    }

    /** A value wins over none; of two different values this one is kept. */
    default int compareString(ConfigSource other, AdConfigKey key) {
        String value = getString(key), otherValue = other.getString(key);
        if (value.equals(otherValue)) {
            return 0;
        }
        return value.isEmpty() ? -1 : 1;
    }
}
