/*
 * Loads native ads. loadAd checks the app ID and the ad unit ID, fills adConfig with the request
 * and the ad count, and builds request params and a component from them. It then starts an
 * AdLoadOperation whose outcome goes to a NativeAdLoadCallback. A failed check is reported to the
 * failure listener on the request executor and returns false; true only means that loading has
 * started. The constructor routes adConfig's events into adRequestBuilder's event handler, which
 * the component's event module also listens on.
 */
package viet.dev.apps.videowpchanger;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzcb;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.common.internal.Preconditions;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ScheduledExecutorService;

public final class NativeAdLoader implements AdLoadTask {

    public final Context context;
    public final AdConfig adConfig;
    public final AdRequestBuilder adRequestBuilder;
    public final AdRequestInfo requestInfo;
    public final SignalCollector signals;

    /**
     * Null until the first loadAd call that passes both checks. Each such call replaces it.
     */
    public AdLoadOperation loader;

    public NativeAdLoader(AdRequestInfo requestInfo,
                          Context context,
                          AdRequestBuilder adRequestBuilder,
                          AdConfig adConfig) {
        this.requestInfo = requestInfo;
        this.context = context;
        this.adRequestBuilder = adRequestBuilder;
        this.adConfig = adConfig;
        this.signals = requestInfo.getSignalCollector();
        // Routes the config's events to the request builder's event handler.
        adConfig.setEventHandler(adRequestBuilder.getEventHandler());
    }

    /**
     * These static accessors hand the request info, the builder and the signals to code that holds
     * a NativeAdLoader.
     */
    public static AdRequestInfo getRequestInfo(NativeAdLoader nativeAdLoader) {
        return nativeAdLoader.requestInfo;
    }

    public static AdRequestBuilder getAdRequestBuilder(NativeAdLoader nativeAdLoader) {
        return nativeAdLoader.adRequestBuilder;
    }

    public static SignalCollector getSignals(NativeAdLoader nativeAdLoader) {
        return nativeAdLoader.signals;
    }

    @Override
    public final boolean loadAd(zzl request, String adUnitId, AdLoadConfig loadConfig, AdLoadListener listener)
            throws RemoteException {
        zzt.zzp();
        // A missing app ID fails with code 4. The failure is posted to the request executor while
        // false returns at once.
        if (zzs.zzD(context) && request.zzs == null) {
            AdsLogger.logError("Failed to load the ad because app ID is missing.");
            requestInfo.getExecutor().execute(() -> adRequestBuilder.getFailureListener().onFailure(AdErrors.create(4, null, null)));
            return false;
        }

        // Checked after the app ID and reported the same way, with code 6.
        if (adUnitId == null) {
            AdsLogger.logError("Ad unit ID should not be null for NativeAdLoader.");
            requestInfo.getExecutor().execute(() -> adRequestBuilder.getFailureListener().onFailure(AdErrors.create(6, null, null)));
            return false;
        }

        RequestEnvironment.init(context, request.zzf);

        // Test mode is turned on only when both the config flag and request.zzf are true.
        if (((Boolean) zzba.zzc().get(AdsConfigKeys.testRequestFlag)).booleanValue() && request.zzf) {
            requestInfo.getTestSettings().setTestMode(true);
        }

        // The cast throws ClassCastException if loadConfig is not a NativeAdLoadConfig.
        int adCount = ((NativeAdLoadConfig) loadConfig).adCount;

        adConfig.setRequest(request);
        adConfig.setAdCount(adCount);
        // build runs after setRequest and setAdCount, so the params carry both values.
        AdRequestParams config = adConfig.build();

        LoadTrace loadTrace = LoadTraceFactory.create(context,
                TraceUtil.getFormat(config),
                8,
                request);

        // A callback in the built params replaces the one on the shared event handler. A null
        // callback leaves the handler unchanged.
        zzcb callback = config.callback;
        if (callback != null) adRequestBuilder.getEventHandler().setCallback(callback);

        AdComponentBuilder componentBuilder = requestInfo.newComponentBuilder();

        ContextModuleBuilder contextModule = new ContextModuleBuilder();
        contextModule.setContext(this.context);
        contextModule.setParams(config);
        componentBuilder.setContextModule(contextModule.build());

        EventModuleBuilder eventModule = new EventModuleBuilder();
        eventModule.addListener(adRequestBuilder.getEventHandler(), requestInfo.getExecutor());
        componentBuilder.setEventModule(eventModule.build());

        componentBuilder.setOptions(adRequestBuilder.getLoaderOptions());
        componentBuilder.setAppIdModule(new AppIdModule(null));
        AdComponent component = componentBuilder.build();

        TraceRecorder traceRecorder = null;

        // When tracing is off, traceRecorder stays null and is passed to the callback as null.
        if ((Boolean) AdFlags.traceEnabled.get()) {
            traceRecorder = component.getTraceRecorder();
            traceRecorder.setFormat(8);
            traceRecorder.setRequestAgent(request.zzp);
        }

        // The counter is bumped before the executor check. If the background executor is null, the
        // request is still counted and then NullPointerException is thrown.
        requestInfo.getRequestCounter().record(1);
        BackgroundExecutor executor = AdExecutors.background;
        Preconditions.checkNotNull(executor);

        ScheduledExecutorService scheduledExecutorService = requestInfo.getScheduledExecutor();

        LoaderFactory loaderFactory = component.getLoaderFactory();
        ListenableFuture initResult = loaderFactory.create(loaderFactory.getConfig());

        // The operation is stored in loader before start, so zza can see it.
        loader = new AdLoadOperation(executor, scheduledExecutorService, initResult);
        loader.start(new NativeAdLoadCallback(this, listener, traceRecorder, loadTrace, component));

        return true;
    }

    /**
     * True only while the most recently started operation reports that it is running; false before
     * any load has started.
     */
    @Override
    public final boolean zza() {
        AdLoadOperation loader = this.loader;
        return loader != null && loader.isRunning();
    }

}
