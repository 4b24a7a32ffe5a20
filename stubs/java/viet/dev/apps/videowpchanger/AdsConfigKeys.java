// Stand-in for the Google Mobile Ads SDK's request flags.
package viet.dev.apps.videowpchanger;

public final class AdsConfigKeys {
    public static final ConfigKey trackerModuleEnabled = new ConfigKey(Boolean.FALSE);
    public static final ConfigKey testRequestFlag = new ConfigKey(Boolean.FALSE);
    public static final ConfigKey contentUrlFlag = new ConfigKey(Boolean.FALSE);
    public static final ConfigKey SKIP_TRUSTLESS_TOKEN = new ConfigKey(Boolean.FALSE);
}
