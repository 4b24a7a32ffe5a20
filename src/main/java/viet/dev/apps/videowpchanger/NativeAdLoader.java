package viet.dev.apps.videowpchanger;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzcb;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.ScheduledExecutorService;

public final class NativeAdLoader implements AdLoadTask {

    public final Context context;
    public final AdConfig requestBuilder;
    public final AdRequestBuilder adListener;
    public final AdRequestInfo adFactory;
    public final SignalCollector signals;

    public AdLoadOperation loader;

    public NativeAdLoader(AdRequestInfo adFactory,
                          Context context,
                          AdRequestBuilder adListener,
                          AdConfig requestBuilder) {
        this.adFactory = adFactory;
        this.context = context;
        this.adListener = adListener;
        this.requestBuilder = requestBuilder;
        this.signals = adFactory.getSignalCollector();
        // Routes the config's events to the listener's event handler.
        requestBuilder.setEventHandler(adListener.getEventHandler());
    }

    public static AdRequestInfo getAdFactory(NativeAdLoader nativeAdLoader) {
        return nativeAdLoader.adFactory;
    }

    public static AdRequestBuilder getAdListener(NativeAdLoader nativeAdLoader) {
        return nativeAdLoader.adListener;
    }

    public static SignalCollector getSignals(NativeAdLoader nativeAdLoader) {
        return nativeAdLoader.signals;
    }

    @Override
    public final boolean loadAd(zzl request, String adUnitId, AdLoadConfig adLoaderConfiguration, AdLoadListener appIdListener)
            throws RemoteException {
        zzt.zzp();
        // A missing app ID fails with code 4. The failure is posted to the factory executor while
        // false returns at once.
        if (zzs.zzD(context) && request.zzs == null) {
            AdsLogger.logError("Failed to load the ad because app ID is missing.");
            adFactory.getExecutor().execute(() -> adListener.getFailureListener().onFailure(AdErrors.create(4, null, null)));
            return false;
        }

        // A null ad unit fails with code 6, reported asynchronously like the check above.
        if (adUnitId == null) {
            AdsLogger.logError("Ad unit ID should not be null for NativeAdLoader.");
            adFactory.getExecutor().execute(() -> adListener.getFailureListener().onFailure(AdErrors.create(6, null, null)));
            return false;
        }

        RequestEnvironment.init(context, request.zzf);

        // Test mode is turned on only when the config flag is set and the request's zzf is true.
        if (((Boolean) zzba.zzc().get(AdsConfigKeys.testRequestFlag)).booleanValue() && request.zzf) {
            adFactory.getTestSettings().setTestMode(true);
        }

        // Assumes a NativeAdLoadConfig; any other type throws ClassCastException.
        int isResumeStatic = ((NativeAdLoadConfig) adLoaderConfiguration).adCount;

        // Request and count must be set before build, which reads them.
        requestBuilder.setRequest(request);
        requestBuilder.setAdCount(isResumeStatic);
        AdRequestParams config = requestBuilder.build();

        LoadTrace timeRecordInfo = LoadTraceFactory.create(context,
                TraceUtil.getFormat(config),
                8,
                request);

        zzcb enablePageCheckin = config.callback;
        // The existing callback is replaced only when the config supplies one.
        if (enablePageCheckin != null) adListener.getEventHandler().setCallback(enablePageCheckin);

        AdComponentBuilder componentFactory = adFactory.newComponentBuilder();

        ContextModuleBuilder context = new ContextModuleBuilder();
        context.setContext(this.context);
        context.setParams(config);
        componentFactory.setContextModule(context.build());

        EventModuleBuilder appSettings = new EventModuleBuilder();
        appSettings.addListener(adListener.getEventHandler(), adFactory.getExecutor());
        componentFactory.setEventModule(appSettings.build());

        componentFactory.setOptions(adListener.getLoaderOptions());
        componentFactory.setAppIdModule(new AppIdModule(null));
        AdComponent moduleRepo = componentFactory.build();

        TraceRecorder runtimeRecord = null;

        // Without the trace flag, a null recorder is passed to the callback.
        if ((Boolean) AdFlags.traceEnabled.get()) {
            runtimeRecord = moduleRepo.getTraceRecorder();
            runtimeRecord.setFormat(8);
            runtimeRecord.setRequestAgent(request.zzp);
        }

        // The request is counted before loading starts, so failed loads are counted too.
        adFactory.getRequestCounter().record(1);
        BackgroundExecutor executor = AdExecutors.background;
        Preconditions.checkNotNull(executor);

        ScheduledExecutorService scheduledExecutorService = adFactory.getScheduledExecutor();

        LoaderFactory moduleFactory = moduleRepo.getLoaderFactory();
        PendingResult initResult = moduleFactory.create(moduleFactory.getConfig());

        // Kept in the field so zza can report whether loading is still running.
        loader = new AdLoadOperation(executor, scheduledExecutorService, initResult);
        loader.start(new NativeAdLoadCallback(this, appIdListener, runtimeRecord, timeRecordInfo, moduleRepo));

        return true;
    }

    @Override
    public final boolean zza() {
        // A local copy lets the null check and isRunning see the same loader.
        AdLoadOperation loader = this.loader;
        return loader != null && loader.isRunning();
    }

}
