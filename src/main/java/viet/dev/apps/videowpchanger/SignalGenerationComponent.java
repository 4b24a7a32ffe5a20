/*
 * Builds the dependency graph for ad signal generation from a parent AdsServiceComponent and
 * several modules, wiring Dagger providers in the constructor. zza, zzb and zzc each return a root
 * object from that graph. Providers wrapped in DoubleCheck.provider create their object once and
 * give that same instance to every consumer in this component, while unwrapped factories are not
 * cached here. Stage, task and signal providers are gathered with MapProviderFactory and
 * SetFactory, and those collections feed the collector, the aggregator and the generator at the
 * top. Each field is read as a constructor argument right after it is assigned, so the statements
 * must stay in dependency order.
 */
package viet.dev.apps.videowpchanger;

import com.google.android.gms.ads.nonagon.signalgeneration.zzae;
import com.google.android.gms.ads.nonagon.signalgeneration.zzaf;
import com.google.android.gms.ads.nonagon.signalgeneration.zzag;
import com.google.android.gms.ads.nonagon.signalgeneration.zzah;
import com.google.android.gms.ads.nonagon.signalgeneration.zzai;
import com.google.android.gms.ads.nonagon.signalgeneration.zzal;
import com.google.android.gms.ads.nonagon.signalgeneration.zzh;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.SetFactory;
import javax.inject.Provider;

public final class SignalGenerationComponent extends zzh {
    public final SignalGenerationComponent self = this;
    /**
     * Parent component; the static accessors below read shared context, executor, clock and
     * settings providers from the same object.
     */
    public final AdsServiceComponent appModule;
    /**
     * Fields hold raw Providers, so the accessor methods cast what get() returns.
     */
    public final Provider contextWrapper;
    public final Provider requestParamsProvider;
    public final Provider signalCache;
    public final Provider signalsLoader;
    public final Provider signalsStage;
    public final Provider rendererStage;
    /**
     * Map provider from SignalStage to the signals and renderer stage providers.
     */
    public final Provider stageMap;
    public final Provider stageRouter;
    public final Provider stageTasks;
    public final Provider adConfig;
    public final Provider requestCounter;
    public final Provider adFormatProvider;
    public final Provider signalParamsBuilder;
    /**
     * Set of the two params handler providers consumed by the params pipeline.
     */
    public final Provider paramsHandlers;
    public final Provider paramsPipeline;
    public final Provider cachedSignalSources;
    public final Provider cacheReader;
    public final Provider cachedSignals;
    public final Provider paramsTask;
    public final Provider packageSignal;
    public final Provider querySignalTasks;
    public final Provider storageKey;
    public final Provider storage;
    public final Provider storageReader;
    public final Provider storageSignal;
    public final Provider storedSignal;
    public final Provider storedSignalTask;
    /**
     * Set joining stage tasks, the params task, query tasks and the stored signal task.
     */
    public final Provider signalTasks;
    public final Provider signalTaskList;
    public final Provider signalCollector;
    public final Provider contextInfo;
    public final Provider appIdSignal;
    public final Provider deviceSignal;
    public final Provider signalSession;
    public final Provider signalSessionRunner;
    public final Provider adConfigStore;
    public final Provider configReader;
    public final Provider configCache;
    public final Provider configSignalCollector;
    public final Provider executorSignal;
    public final Provider scheduledSignals;
    public final Provider adSettings;
    public final Provider adSettingsStore;
    public final Provider adSettingsConfig;
    public final Provider settingsReader;
    public final Provider settingsSignal;
    public final Provider sourceSignal;
    public final Provider appInfoSignal;
    public final Provider queryJsonProvider;
    public final Provider queryJsonSignal;
    public final Provider displaySignal;
    public final Provider configStoreSignal;
    public final Provider queryJsonReaderSignal;
    public final Provider adConfigOptions;
    public final Provider optionsSignal;
    public final Provider contextSignal;
    public final Provider configCacheSignal;
    /**
     * Provider whose get always returns null.
     */
    public final Provider emptyExtras;
    public final Provider extrasSignal;
    public final Provider versionSignal;
    public final Provider resourcesSignal;
    public final Provider consentState;
    public final Provider consentSignal;
    public final Provider audioSignal;
    public final Provider networkStateSignal;
    public final Provider threadSignal;
    public final Provider batterySignal;
    public final Provider timestampSignal;
    public final Provider timeZoneSignal;
    public final Provider networkSignal;
    public final Provider preferencesReader;
    public final Provider lifecycleSignal;
    public final Provider packageManagerSignal;
    public final Provider emptyInstallInfo;
    public final Provider installInfoSignal;
    public final Provider requestCountSignal;
    public final Provider flagsSignal;
    public final Provider memorySignal;
    public final Provider uiSignal;
    public final Provider adConfigSignal;
    public final Provider scheduledNetworkSignal;
    public final Provider screenSignal;
    public final Provider appContextSignal;
    public final Provider versionContextSignal;
    public final Provider executorStateSignal;
    /**
     * Set of every signal provider passed to the aggregator.
     */
    public final Provider allSignals;
    public final Provider adIdentifierReader;
    public final Provider signalAggregator;
    public final Provider signalGeneratorDeps;
    /**
     * Memoized generator returned by zzc.
     */
    public final Provider signalGenerator;

    public SignalGenerationComponent(
            AdsServiceComponent component,
            zzae zzae,
            RequestModule requestModule,
            QueryModule queryModule,
            AdConfigModule adConfigModule,
            PreloadModule preloadModule,
            ServingModule servingModule,
            SignalComponentBuilder componentBuilder) {
        // Java leaves each final field null until its assignment runs, so no provider below may be
        // built before the fields it takes as arguments.
        this.appModule = component;
        // Not wrapped in DoubleCheck, so the component keeps no single wrapper instance.
        this.contextWrapper = new ContextWrapperFactory(AdsServiceComponent.contextProvider(component));
        // zzaf is built from the zzae argument and memoized; the loader below receives it.
        this.requestParamsProvider = DoubleCheck.provider(new zzaf(zzae));
        // One cache instance is shared by the loader, cache reader, request count signal and
        // generator dependencies, since DoubleCheck returns the same object each time.
        this.signalCache = DoubleCheck.provider(SignalCacheFactory.instance());
        // The loader needs context, its wrapper, version info, request params and the shared
        // cache, so it comes after all five.
        this.signalsLoader = DoubleCheck.provider(new SignalsLoaderFactory(
                AdsServiceComponent.contextProvider(component),
                this.contextWrapper,
                AdsServiceComponent.versionInfoProvider(component),
                this.requestParamsProvider,
                this.signalCache));
        // Both stage providers are memoized, so the map below hands out the same stage objects on
        // every lookup.
        this.signalsStage = DoubleCheck.provider(SignalsStageFactory.instance());
        this.rendererStage = DoubleCheck.provider(RendererStageFactory.instance());
        // Capacity two, matching the two put calls; the keys are SignalStage values.
        MapProviderFactory.Builder stageMapBuilder = MapProviderFactory.builder(2);
        stageMapBuilder.put(SignalStage.SIGNALS, this.signalsStage);
        stageMapBuilder.put(SignalStage.RENDERER, this.rendererStage);
        this.stageMap = stageMapBuilder.build();
        // The router takes the loader and the stage map; it is not memoized, but its inputs are.
        this.stageRouter = new StageRouterFactory(this.signalsLoader, this.stageMap);
        // Stage tasks run on the background executor and join the task set below as one
        // collection.
        this.stageTasks = DoubleCheck.provider(new StageTaskFactory(BackgroundExecutorFactory.instance(), this.stageRouter));
        // Ad config from adConfigModule, not memoized; many later signals take it as an argument.
        this.adConfig = new AdConfigFactory(adConfigModule);
        this.requestCounter = DoubleCheck.provider(RequestCounterFactory.instance());
        this.adFormatProvider = DoubleCheck.provider(new zzag(zzae));
        // Memoized because zza hands it out and the params pipeline and settings signal also
        // consume it; all of them see one instance.
        this.signalParamsBuilder = DoubleCheck.provider(
                new SignalParamsBuilderFactory(
                        AdsServiceComponent.clockProvider(component),
                        AdsServiceComponent.adSettingsProvider(component),
                        this.adConfig,
                        this.requestCounter,
                        this.adFormatProvider));
        // Sized for two single providers and no collection providers, matching the two addProvider
        // calls.
        SetFactory.Builder paramsHandlersBuilder = SetFactory.builder(2, 0);
        paramsHandlersBuilder.addProvider(DefaultParamsHandlerFactory.instance());
        paramsHandlersBuilder.addProvider(ExtraParamsHandlerFactory.instance());
        this.paramsHandlers = paramsHandlersBuilder.build();
        this.paramsPipeline = DoubleCheck.provider(new ParamsPipelineFactory(
                this.signalParamsBuilder,
                this.paramsHandlers,
                AdsServiceComponent.appInfoProvider(component)));
        // One single provider, no collections.
        SetFactory.Builder cachedSourcesBuilder = SetFactory.builder(1, 0);
        cachedSourcesBuilder.addProvider(CachedSignalSourceFactory.instance());
        this.cachedSignalSources = cachedSourcesBuilder.build();
        this.cacheReader = DoubleCheck.provider(new CacheReaderFactory(this.signalCache));
        // Joins the cached source set with the reader over the shared cache.
        this.cachedSignals = DoubleCheck.provider(new CachedSignalsFactory(this.cachedSignalSources, this.cacheReader));
        // The params task combines the pipeline with cached signals and runs on the background
        // executor.
        this.paramsTask = DoubleCheck.provider(new ParamsTaskFactory(
                this.paramsPipeline,
                BackgroundExecutorFactory.instance(),
                this.cachedSignals));
        this.packageSignal = DoubleCheck.provider(new PackageSignalFactory(
                AdsServiceComponent.packageInfoProvider(component),
                AdsServiceComponent.uiExecutorProvider(component)));
        // Query tasks come from queryModule and join the task set as one collection.
        this.querySignalTasks = new QuerySignalTaskFactory(queryModule, this.packageSignal, BackgroundExecutorFactory.instance());
        this.storageKey = DoubleCheck.provider(StorageKeyFactory.instance());
        // Start of the stored-signal chain: context storage, then a reader that also uses the
        // parent's storage, then a signal with request config, keyed by storageKey and run as a
        // task on the background executor.
        this.storage = new StorageFactory(AdsServiceComponent.contextProvider(component));
        this.storageReader = new StorageReaderFactory(this.storage, AdsServiceComponent.storageProvider(component));
        this.storageSignal = new StorageSignalFactory(this.storageReader, AdsServiceComponent.requestConfigProvider(component));
        this.storedSignal = new StoredSignalFactory(this.storageKey, this.storageSignal);
        this.storedSignalTask = DoubleCheck.provider(new StoredSignalTaskFactory(this.storedSignal, BackgroundExecutorFactory.instance()));
        // Two single providers (paramsTask, storedSignalTask) and two collection providers
        // (stageTasks, querySignalTasks); the result is a Set, so equal tasks collapse into one.
        SetFactory.Builder signalTasksBuilder = SetFactory.builder(2, 2);
        signalTasksBuilder.addCollectionProvider(this.stageTasks);
        signalTasksBuilder.addProvider(this.paramsTask);
        signalTasksBuilder.addCollectionProvider(this.querySignalTasks);
        signalTasksBuilder.addProvider(this.storedSignalTask);
        this.signalTasks = signalTasksBuilder.build();
        // Wraps the task set for the collector.
        this.signalTaskList = new SignalTaskListFactory(this.signalTasks);
        // Memoized collector shared by the config signal collector, the generator dependencies and
        // the generator itself.
        this.signalCollector = DoubleCheck.provider(new SignalCollectorFactory(
                BackgroundExecutorFactory.instance(),
                AdsServiceComponent.scheduledExecutorProvider(component),
                this.signalTaskList));
        this.contextInfo = new ContextInfoFactory(AdsServiceComponent.contextProvider(component));
        this.appIdSignal = new AppIdSignalFactory(AdsServiceComponent.appIdProvider(component));
        // Draws context, clocks, device info, app id, session and ad id providers; the elapsed and
        // wall clocks come from their factories' instance() rather than from the parent.
        this.deviceSignal = new DeviceSignalFactory(
                AdsServiceComponent.contextProvider(component),
                BackgroundExecutorFactory.instance(),
                ElapsedClockFactory.instance(),
                AdsServiceComponent.deviceInfoProvider(component),
                this.appIdSignal,
                AdsServiceComponent.sessionProvider(component),
                WallClockFactory.instance(),
                AdsServiceComponent.adIdProvider(component));
        // The session mixes the parent's scheduled executor with local background and scheduled
        // executors, plus context info and the device signal.
        this.signalSession = new SignalSessionFactory(
                AdsServiceComponent.scheduledExecutorProvider(component),
                BackgroundExecutorFactory.instance(),
                ScheduledExecutorFactory.instance(),
                this.contextInfo,
                this.deviceSignal);
        // zzal takes the background executor and the session provider; its result goes into zzai
        // below.
        this.signalSessionRunner = new zzal(BackgroundExecutorFactory.instance(), this.signalSession);
        // Memoized config store shared by the config reader, config cache, collector, config store
        // signal, lifecycle signal and UI signal.
        this.adConfigStore = DoubleCheck.provider(new AdConfigStoreFactory(adConfigModule, AdsServiceComponent.contextProvider(component)));
        this.configReader = new ConfigReaderFactory(this.adConfigStore);
        // The cache takes both the store and a reader over that same store.
        this.configCache = DoubleCheck.provider(new ConfigCacheFactory(this.adConfigStore, this.configReader));
        this.configSignalCollector = DoubleCheck.provider(new ConfigSignalCollectorFactory(this.signalCollector, this.adConfigStore));
        this.executorSignal = new ExecutorSignalFactory(BackgroundExecutorFactory.instance());
        // Yields a collection; it is the only collection provider in the signal set.
        this.scheduledSignals = new ScheduledSignalFactory(this.executorSignal, AdsServiceComponent.scheduledExecutorProvider(component));
        // Settings come from app info, parent ad settings and ad config; this provider and the
        // store over it are both memoized, so the settings config and settings signal read one
        // store.
        this.adSettings = DoubleCheck.provider(new AdSettingsFactory(
                AdsServiceComponent.appInfoProvider(component),
                AdsServiceComponent.adSettingsProvider(component),
                this.adConfig));
        this.adSettingsStore = DoubleCheck.provider(new AdSettingsStoreFactory(AdsServiceComponent.appInfoProvider(component), this.adSettings));
        this.adSettingsConfig = new AdSettingsConfigFactory(adConfigModule, this.adSettingsStore);
        this.settingsReader = DoubleCheck.provider(new SettingsReaderFactory(
                AdsServiceComponent.contextProvider(component),
                AdsServiceComponent.adSettingsProvider(component)));
        // Joins six inputs, including the params builder that zza also returns.
        this.settingsSignal = new SettingsSignalFactory(
                this.adSettingsConfig,
                AdsServiceComponent.cacheProvider(component),
                this.adSettingsStore,
                this.settingsReader,
                this.adConfig,
                this.signalParamsBuilder);
        // Also takes the parent's signal source provider, which is added to the signal set on its
        // own as well.
        this.sourceSignal = new SourceSignalFactory(
                AdsServiceComponent.signalSourceProvider(component),
                this.adConfig,
                AdsServiceComponent.contextProvider(component),
                AdsServiceComponent.networkProvider(component));
        this.appInfoSignal = new AppInfoSignalFactory(AdsServiceComponent.appInfoProvider(component), this.adConfig);
        // zzah over zzae is memoized and shared by both query JSON signals.
        this.queryJsonProvider = DoubleCheck.provider(new zzah(zzae));
        this.queryJsonSignal = new QueryJsonSignalFactory(
                BackgroundExecutorFactory.instance(),
                AdsServiceComponent.contextProvider(component),
                this.queryJsonProvider);
        this.displaySignal = new DisplaySignalFactory(
                BackgroundExecutorFactory.instance(),
                AdsServiceComponent.preferencesProvider(component),
                AdsServiceComponent.displayProvider(component),
                AdsServiceComponent.localeProvider(component));
        this.configStoreSignal = new ConfigStoreSignalFactory(this.adConfigStore, BackgroundExecutorFactory.instance());
        this.queryJsonReaderSignal = new QueryJsonReaderSignalFactory(this.queryJsonProvider);
        this.adConfigOptions = new AdConfigOptionsFactory(adConfigModule);
        this.optionsSignal = new OptionsSignalFactory(this.adConfigOptions);
        this.contextSignal = new ContextSignalFactory(AdsServiceComponent.contextProvider(component), BackgroundExecutorFactory.instance());
        this.configCacheSignal = new ConfigCacheSignalFactory(this.configReader, this.configCache);
        // createNullable(null) gives a provider whose get returns null, which ExtrasSignalFactory
        // receives.
        this.emptyExtras = InstanceFactory.createNullable(null);
        this.extrasSignal = new ExtrasSignalFactory(this.emptyExtras);
        this.versionSignal = new VersionSignalFactory(
                BackgroundExecutorFactory.instance(),
                this.adConfig,
                AdsServiceComponent.versionInfoProvider(component),
                AdsServiceComponent.adSettingsProvider(component));
        this.resourcesSignal = new ResourcesSignalFactory(BackgroundExecutorFactory.instance(), AdsServiceComponent.contextProvider(component));
        // Memoized consent state read by the consent signal on the background executor.
        this.consentState = DoubleCheck.provider(new ConsentStateFactory(
                AdsServiceComponent.consentProvider(component),
                AdsServiceComponent.contextProvider(component),
                BackgroundExecutorFactory.instance()));
        this.consentSignal = new ConsentSignalFactory(this.consentState, BackgroundExecutorFactory.instance());
        this.audioSignal = new AudioSignalFactory(
                BackgroundExecutorFactory.instance(),
                AdsServiceComponent.contextProvider(component),
                AdsServiceComponent.versionInfoProvider(component),
                AdsServiceComponent.audioProvider(component));
        this.networkStateSignal = new NetworkStateSignalFactory(BackgroundExecutorFactory.instance(), AdsServiceComponent.contextProvider(component));
        this.threadSignal = new ThreadSignalFactory(BackgroundExecutorFactory.instance());
        this.batterySignal = new BatterySignalFactory(
                AdsServiceComponent.batteryProvider(component),
                BackgroundExecutorFactory.instance(),
                AdsServiceComponent.contextProvider(component));
        this.timestampSignal = new TimestampSignalFactory(BackgroundExecutorFactory.instance());
        this.timeZoneSignal = new TimeZoneSignalFactory(AdsServiceComponent.timeZoneProvider(component));
        this.networkSignal = new NetworkSignalFactory(BackgroundExecutorFactory.instance(), AdsServiceComponent.networkProvider(component));
        // Memoized reader over the parent preferences; the lifecycle signal takes both this reader
        // and the raw preferences provider.
        this.preferencesReader = DoubleCheck.provider(new PreferencesReaderFactory(AdsServiceComponent.preferencesProvider(component)));
        this.lifecycleSignal = new LifecycleSignalFactory(
                BackgroundExecutorFactory.instance(),
                AdsServiceComponent.scheduledExecutorProvider(component),
                this.adFormatProvider,
                AdsServiceComponent.lifecycleProvider(component),
                this.adConfigStore,
                this.adConfig,
                this.preferencesReader,
                AdsServiceComponent.preferencesProvider(component),
                AdsServiceComponent.activityTrackerProvider(component));
        this.packageManagerSignal = new PackageManagerSignalFactory(BackgroundExecutorFactory.instance(), AdsServiceComponent.contextProvider(component));
        // Same null provider pattern as the extras, here for install info.
        this.emptyInstallInfo = InstanceFactory.createNullable(null);
        this.installInfoSignal = new InstallInfoSignalFactory(this.emptyInstallInfo);
        // Reads the shared cache and the memoized request counter.
        this.requestCountSignal = new RequestCountSignalFactory(this.signalCache, this.requestCounter);
        this.flagsSignal = new FlagsSignalFactory(
                BackgroundExecutorFactory.instance(),
                AdsServiceComponent.flagsProvider(component),
                this.adConfig,
                this.adFormatProvider);
        this.memorySignal = new MemorySignalFactory(BackgroundExecutorFactory.instance(), AdsServiceComponent.memoryProvider(component));
        this.uiSignal = new UiSignalFactory(
                BackgroundExecutorFactory.instance(),
                AdsServiceComponent.scheduledExecutorProvider(component),
                this.adFormatProvider,
                this.adConfigStore,
                this.adConfig,
                AdsServiceComponent.uiExecutorProvider(component));
        this.adConfigSignal = new AdConfigSignalFactory(BackgroundExecutorFactory.instance(), this.adConfig);
        this.scheduledNetworkSignal = new ScheduledNetworkSignalFactory(
                AdsServiceComponent.contextProvider(component),
                AdsServiceComponent.networkProvider(component),
                AdsServiceComponent.scheduledExecutorProvider(component),
                BackgroundExecutorFactory.instance());
        this.screenSignal = new ScreenSignalFactory(
                BackgroundExecutorFactory.instance(),
                this.adConfig,
                AdsServiceComponent.screenProvider(component));
        this.appContextSignal = new AppContextSignalFactory(AdsServiceComponent.contextProvider(component));
        this.versionContextSignal = new VersionContextSignalFactory(
                AdsServiceComponent.contextProvider(component),
                BackgroundExecutorFactory.instance(),
                this.adConfig,
                AdsServiceComponent.versionInfoProvider(component));
        this.executorStateSignal = new ExecutorStateSignalFactory(BackgroundExecutorFactory.instance());
        // Thirty-six single providers and one collection provider, matching the calls below; two
        // of the single providers come straight from the parent component.
        SetFactory.Builder allSignalsBuilder = SetFactory.builder(36, 1);
        allSignalsBuilder.addCollectionProvider(this.scheduledSignals);
        allSignalsBuilder.addProvider(this.settingsSignal);
        allSignalsBuilder.addProvider(this.sourceSignal);
        allSignalsBuilder.addProvider(this.appInfoSignal);
        allSignalsBuilder.addProvider(this.queryJsonSignal);
        allSignalsBuilder.addProvider(this.displaySignal);
        allSignalsBuilder.addProvider(this.configStoreSignal);
        allSignalsBuilder.addProvider(this.queryJsonReaderSignal);
        allSignalsBuilder.addProvider(this.optionsSignal);
        allSignalsBuilder.addProvider(this.contextSignal);
        allSignalsBuilder.addProvider(this.configCacheSignal);
        allSignalsBuilder.addProvider(this.extrasSignal);
        allSignalsBuilder.addProvider(this.versionSignal);
        allSignalsBuilder.addProvider(this.resourcesSignal);
        allSignalsBuilder.addProvider(this.consentSignal);
        allSignalsBuilder.addProvider(this.audioSignal);
        allSignalsBuilder.addProvider(AdsServiceComponent.signalSourceProvider(component));
        allSignalsBuilder.addProvider(this.networkStateSignal);
        allSignalsBuilder.addProvider(AdsServiceComponent.extraSignalsProvider(component));
        allSignalsBuilder.addProvider(this.threadSignal);
        allSignalsBuilder.addProvider(this.batterySignal);
        allSignalsBuilder.addProvider(this.timestampSignal);
        allSignalsBuilder.addProvider(this.timeZoneSignal);
        allSignalsBuilder.addProvider(this.networkSignal);
        allSignalsBuilder.addProvider(this.lifecycleSignal);
        allSignalsBuilder.addProvider(this.packageManagerSignal);
        allSignalsBuilder.addProvider(this.installInfoSignal);
        allSignalsBuilder.addProvider(this.requestCountSignal);
        allSignalsBuilder.addProvider(this.flagsSignal);
        allSignalsBuilder.addProvider(this.memorySignal);
        allSignalsBuilder.addProvider(this.uiSignal);
        allSignalsBuilder.addProvider(this.adConfigSignal);
        allSignalsBuilder.addProvider(this.scheduledNetworkSignal);
        allSignalsBuilder.addProvider(this.screenSignal);
        allSignalsBuilder.addProvider(this.appContextSignal);
        allSignalsBuilder.addProvider(this.versionContextSignal);
        allSignalsBuilder.addProvider(this.executorStateSignal);
        this.allSignals = allSignalsBuilder.build();
        // Memoized and also returned by zzb, so the aggregator and zzb callers share one reader.
        this.adIdentifierReader = DoubleCheck.provider(new AdIdentifierReaderFactory(AdsServiceComponent.adIdProvider(component)));
        // The aggregator runs the whole signal set on the background executor with the ad id
        // reader and the parent logger.
        this.signalAggregator = new SignalAggregatorFactory(
                AdsServiceComponent.contextProvider(component),
                BackgroundExecutorFactory.instance(),
                this.allSignals,
                this.adIdentifierReader,
                AdsServiceComponent.loggerProvider(component));
        // Eleven providers bundled for the generator, several memoized and shared with earlier
        // factories, so it sees the same cache, collector and config cache.
        this.signalGeneratorDeps = new SignalGeneratorDepsFactory(
                this.signalCollector,
                AdsServiceComponent.versionInfoProvider(component),
                this.configReader,
                this.contextWrapper,
                RequestIdFactory.instance(),
                this.configCache,
                this.configSignalCollector,
                AdsServiceComponent.requestConfigProvider(component),
                this.signalCache,
                this.signalAggregator,
                this.adConfig);
        // Built from the collector, the session runner and the dependency bundle, and memoized so
        // repeated zzc calls return one object.
        this.signalGenerator = DoubleCheck.provider(new zzai(
                this.signalCollector,
                this.signalSessionRunner,
                this.signalGeneratorDeps));
    }

    @Override
    public final SignalParamsBuilder zza() {
        // Unchecked cast; get() returns the instance made on the first call.
        return (SignalParamsBuilder) this.signalParamsBuilder.get();
    }

    @Override
    public final AdIdentifierReader zzb() {
        return (AdIdentifierReader) this.adIdentifierReader.get();
    }

    @Override
    public final SignalGenerator zzc() {
        return (SignalGenerator) this.signalGenerator.get();
    }
}
