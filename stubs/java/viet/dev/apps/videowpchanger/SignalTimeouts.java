// Stand-in for the Google Mobile Ads SDK's signal timeout flags (milliseconds).
package viet.dev.apps.videowpchanger;

public final class SignalTimeouts {
    public static final ConfigKey TRUSTLESS_TOKEN_TIMEOUT = new ConfigKey(Long.valueOf(1000L));
}
