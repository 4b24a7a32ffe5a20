// Stand-in for a Google Mobile Ads SDK signal-generation factory (SignalCacheFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class SignalCacheFactory extends SignalFactory {
    private static final SignalCacheFactory INSTANCE = new SignalCacheFactory();

    public static SignalCacheFactory instance() {
        return INSTANCE;
    }
}
