package viet.dev.apps.videowpchanger;

/**
 * Process-wide singleton; the static helpers below all read through INSTANCE and its provider.
 */
public final class ConfigValues implements ConfigProvider {
    public static final ConfigValues INSTANCE = new ConfigValues();
    public final ConfigProvider provider;

    public ConfigValues() {
        ConfigProvider initial = Providers.create(new DefaultConfig());
        // Every getConfig call goes through this wrapped provider, not through DefaultConfig
        // directly.
        this.provider = Providers.doubleCheck(initial);
    }

    public static double doubleValue() {
        return INSTANCE.getConfig().doubleValue();
    }

    public static long longValue() {
        return INSTANCE.getConfig().longValue();
    }

    public static long secondLongValue() {
        return INSTANCE.getConfig().secondLongValue();
    }

    public static String stringValue() {
        return INSTANCE.getConfig().stringValue();
    }

    public static boolean booleanValue() {
        return INSTANCE.getConfig().booleanValue();
    }

    @Override
    public final Config getConfig() {
        return (Config) this.provider.getConfig();
    }
}
