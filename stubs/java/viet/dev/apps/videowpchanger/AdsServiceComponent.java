// Stand-in for the Google Mobile Ads SDK's app-wide Dagger component: its providers, each named
// after what it provides; no ads service runs here, so each provides nothing (null).
package viet.dev.apps.videowpchanger;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public class AdsServiceComponent {
    /**
     * One provider shared by all thirty-one accessors below; its get() yields null, so anything
     * injected through it receives null.
     */
    private static final Provider NONE = InstanceFactory.createNullable(null);

    /**
     * Each accessor ignores its component argument and returns NONE, whereas the SDK's component
     * hands back that instance's own provider.
     */
    public static Provider activityTrackerProvider(AdsServiceComponent component) { return NONE; }
    public static Provider adIdProvider(AdsServiceComponent component) { return NONE; }
    public static Provider adSettingsProvider(AdsServiceComponent component) { return NONE; }
    public static Provider appIdProvider(AdsServiceComponent component) { return NONE; }
    public static Provider appInfoProvider(AdsServiceComponent component) { return NONE; }
    public static Provider audioProvider(AdsServiceComponent component) { return NONE; }
    public static Provider batteryProvider(AdsServiceComponent component) { return NONE; }
    public static Provider cacheProvider(AdsServiceComponent component) { return NONE; }
    public static Provider clockProvider(AdsServiceComponent component) { return NONE; }
    public static Provider consentProvider(AdsServiceComponent component) { return NONE; }
    public static Provider contextProvider(AdsServiceComponent component) { return NONE; }
    public static Provider deviceInfoProvider(AdsServiceComponent component) { return NONE; }
    public static Provider displayProvider(AdsServiceComponent component) { return NONE; }
    public static Provider extraSignalsProvider(AdsServiceComponent component) { return NONE; }
    public static Provider flagsProvider(AdsServiceComponent component) { return NONE; }
    public static Provider lifecycleProvider(AdsServiceComponent component) { return NONE; }
    public static Provider localeProvider(AdsServiceComponent component) { return NONE; }
    public static Provider loggerProvider(AdsServiceComponent component) { return NONE; }
    public static Provider memoryProvider(AdsServiceComponent component) { return NONE; }
    public static Provider networkProvider(AdsServiceComponent component) { return NONE; }
    public static Provider packageInfoProvider(AdsServiceComponent component) { return NONE; }
    public static Provider preferencesProvider(AdsServiceComponent component) { return NONE; }
    public static Provider requestConfigProvider(AdsServiceComponent component) { return NONE; }
    public static Provider scheduledExecutorProvider(AdsServiceComponent component) { return NONE; }
    public static Provider screenProvider(AdsServiceComponent component) { return NONE; }
    public static Provider sessionProvider(AdsServiceComponent component) { return NONE; }
    public static Provider signalSourceProvider(AdsServiceComponent component) { return NONE; }
    public static Provider storageProvider(AdsServiceComponent component) { return NONE; }
    public static Provider timeZoneProvider(AdsServiceComponent component) { return NONE; }
    public static Provider uiExecutorProvider(AdsServiceComponent component) { return NONE; }
    public static Provider versionInfoProvider(AdsServiceComponent component) { return NONE; }
}
