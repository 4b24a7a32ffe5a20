// Stand-in for the Google Mobile Ads SDK's app-wide Dagger component: its providers, each named
// after what it provides; no ads service runs here, so each provides nothing (null).
package viet.dev.apps.videowpchanger;

public class AdsServiceComponent {
    private static final DependencyProvider NONE = ConstantProvider.of(null);

    public static DependencyProvider activityTrackerProvider(AdsServiceComponent component) { return NONE; }
    public static DependencyProvider adIdProvider(AdsServiceComponent component) { return NONE; }
    public static DependencyProvider adSettingsProvider(AdsServiceComponent component) { return NONE; }
    public static DependencyProvider appIdProvider(AdsServiceComponent component) { return NONE; }
    public static DependencyProvider appInfoProvider(AdsServiceComponent component) { return NONE; }
    public static DependencyProvider audioProvider(AdsServiceComponent component) { return NONE; }
    public static DependencyProvider batteryProvider(AdsServiceComponent component) { return NONE; }
    public static DependencyProvider cacheProvider(AdsServiceComponent component) { return NONE; }
    public static DependencyProvider clockProvider(AdsServiceComponent component) { return NONE; }
    public static DependencyProvider consentProvider(AdsServiceComponent component) { return NONE; }
    public static DependencyProvider contextProvider(AdsServiceComponent component) { return NONE; }
    public static DependencyProvider deviceInfoProvider(AdsServiceComponent component) { return NONE; }
    public static DependencyProvider displayProvider(AdsServiceComponent component) { return NONE; }
    public static DependencyProvider extraSignalsProvider(AdsServiceComponent component) { return NONE; }
    public static DependencyProvider flagsProvider(AdsServiceComponent component) { return NONE; }
    public static DependencyProvider lifecycleProvider(AdsServiceComponent component) { return NONE; }
    public static DependencyProvider localeProvider(AdsServiceComponent component) { return NONE; }
    public static DependencyProvider loggerProvider(AdsServiceComponent component) { return NONE; }
    public static DependencyProvider memoryProvider(AdsServiceComponent component) { return NONE; }
    public static DependencyProvider networkProvider(AdsServiceComponent component) { return NONE; }
    public static DependencyProvider packageInfoProvider(AdsServiceComponent component) { return NONE; }
    public static DependencyProvider preferencesProvider(AdsServiceComponent component) { return NONE; }
    public static DependencyProvider requestConfigProvider(AdsServiceComponent component) { return NONE; }
    public static DependencyProvider scheduledExecutorProvider(AdsServiceComponent component) { return NONE; }
    public static DependencyProvider screenProvider(AdsServiceComponent component) { return NONE; }
    public static DependencyProvider sessionProvider(AdsServiceComponent component) { return NONE; }
    public static DependencyProvider signalSourceProvider(AdsServiceComponent component) { return NONE; }
    public static DependencyProvider storageProvider(AdsServiceComponent component) { return NONE; }
    public static DependencyProvider timeZoneProvider(AdsServiceComponent component) { return NONE; }
    public static DependencyProvider uiExecutorProvider(AdsServiceComponent component) { return NONE; }
    public static DependencyProvider versionInfoProvider(AdsServiceComponent component) { return NONE; }
}
