package viet.dev.apps.videowpchanger;

import com.google.android.gms.ads.nonagon.signalgeneration.zzae;
import com.google.android.gms.ads.nonagon.signalgeneration.zzaf;
import com.google.android.gms.ads.nonagon.signalgeneration.zzag;
import com.google.android.gms.ads.nonagon.signalgeneration.zzah;
import com.google.android.gms.ads.nonagon.signalgeneration.zzai;
import com.google.android.gms.ads.nonagon.signalgeneration.zzal;
import com.google.android.gms.ads.nonagon.signalgeneration.zzh;

public final class SignalGenerationComponent extends zzh {
    public final SignalGenerationComponent self = this;
    public final AdsServiceComponent appModule;
    public final DependencyProvider contextWrapper;
    public final DependencyProvider requestParamsProvider;
    public final DependencyProvider signalCache;
    public final DependencyProvider signalsLoader;
    public final DependencyProvider signalsStage;
    public final DependencyProvider rendererStage;
    public final DependencyProvider stageMap;
    public final DependencyProvider stageRouter;
    public final DependencyProvider stageTasks;
    public final DependencyProvider adConfig;
    public final DependencyProvider requestCounter;
    public final DependencyProvider adFormatProvider;
    public final DependencyProvider signalParamsBuilder;
    public final DependencyProvider paramsHandlers;
    public final DependencyProvider paramsPipeline;
    public final DependencyProvider cachedSignalSources;
    public final DependencyProvider cacheReader;
    public final DependencyProvider cachedSignals;
    public final DependencyProvider paramsTask;
    public final DependencyProvider packageSignal;
    public final DependencyProvider querySignalTasks;
    public final DependencyProvider storageKey;
    public final DependencyProvider storage;
    public final DependencyProvider storageReader;
    public final DependencyProvider storageSignal;
    public final DependencyProvider storedSignal;
    public final DependencyProvider storedSignalTask;
    public final DependencyProvider signalTasks;
    public final DependencyProvider signalTaskList;
    public final DependencyProvider signalCollector;
    public final DependencyProvider contextInfo;
    public final DependencyProvider appIdSignal;
    public final DependencyProvider deviceSignal;
    public final DependencyProvider signalSession;
    public final DependencyProvider signalSessionRunner;
    public final DependencyProvider adConfigStore;
    public final DependencyProvider configReader;
    public final DependencyProvider configCache;
    public final DependencyProvider configSignalCollector;
    public final DependencyProvider executorSignal;
    public final DependencyProvider scheduledSignals;
    public final DependencyProvider adSettings;
    public final DependencyProvider adSettingsStore;
    public final DependencyProvider adSettingsConfig;
    public final DependencyProvider settingsReader;
    public final DependencyProvider settingsSignal;
    public final DependencyProvider sourceSignal;
    public final DependencyProvider appInfoSignal;
    public final DependencyProvider queryJsonProvider;
    public final DependencyProvider queryJsonSignal;
    public final DependencyProvider displaySignal;
    public final DependencyProvider configStoreSignal;
    public final DependencyProvider queryJsonReaderSignal;
    public final DependencyProvider adConfigOptions;
    public final DependencyProvider optionsSignal;
    public final DependencyProvider contextSignal;
    public final DependencyProvider configCacheSignal;
    public final DependencyProvider emptyExtras;
    public final DependencyProvider extrasSignal;
    public final DependencyProvider versionSignal;
    public final DependencyProvider resourcesSignal;
    public final DependencyProvider consentState;
    public final DependencyProvider consentSignal;
    public final DependencyProvider audioSignal;
    public final DependencyProvider networkStateSignal;
    public final DependencyProvider threadSignal;
    public final DependencyProvider batterySignal;
    public final DependencyProvider timestampSignal;
    public final DependencyProvider timeZoneSignal;
    public final DependencyProvider networkSignal;
    public final DependencyProvider preferencesReader;
    public final DependencyProvider lifecycleSignal;
    public final DependencyProvider packageManagerSignal;
    public final DependencyProvider emptyInstallInfo;
    public final DependencyProvider installInfoSignal;
    public final DependencyProvider requestCountSignal;
    public final DependencyProvider flagsSignal;
    public final DependencyProvider memorySignal;
    public final DependencyProvider uiSignal;
    public final DependencyProvider adConfigSignal;
    public final DependencyProvider scheduledNetworkSignal;
    public final DependencyProvider screenSignal;
    public final DependencyProvider appContextSignal;
    public final DependencyProvider versionContextSignal;
    public final DependencyProvider executorStateSignal;
    public final DependencyProvider allSignals;
    public final DependencyProvider adIdentifierReader;
    public final DependencyProvider signalAggregator;
    public final DependencyProvider signalGeneratorDeps;
    public final DependencyProvider signalGenerator;

    public SignalGenerationComponent(
            AdsServiceComponent component,
            zzae zzae,
            RequestModule requestModule,
            QueryModule queryModule,
            AdConfigModule adConfigModule,
            PreloadModule preloadModule,
            ServingModule servingModule,
            SignalComponentBuilder componentBuilder) {
        this.appModule = component;
        this.contextWrapper = new ContextWrapperFactory(AdsServiceComponent.contextProvider(component));
        this.requestParamsProvider = CachingProvider.wrap(new zzaf(zzae));
        this.signalCache = CachingProvider.wrap(SignalCacheFactory.instance());
        this.signalsLoader = CachingProvider.wrap(new SignalsLoaderFactory(
                AdsServiceComponent.contextProvider(component),
                this.contextWrapper,
                AdsServiceComponent.versionInfoProvider(component),
                this.requestParamsProvider,
                this.signalCache));
        this.signalsStage = CachingProvider.wrap(SignalsStageFactory.instance());
        this.rendererStage = CachingProvider.wrap(RendererStageFactory.instance());
        ProviderMapBuilder stageMapBuilder = ProviderMapFactory.builder(2);
        stageMapBuilder.put(SignalStage.SIGNALS, this.signalsStage);
        stageMapBuilder.put(SignalStage.RENDERER, this.rendererStage);
        this.stageMap = stageMapBuilder.build();
        this.stageRouter = new StageRouterFactory(this.signalsLoader, this.stageMap);
        this.stageTasks = CachingProvider.wrap(new StageTaskFactory(BackgroundExecutorFactory.instance(), this.stageRouter));
        this.adConfig = new AdConfigFactory(adConfigModule);
        this.requestCounter = CachingProvider.wrap(RequestCounterFactory.instance());
        this.adFormatProvider = CachingProvider.wrap(new zzag(zzae));
        this.signalParamsBuilder = CachingProvider.wrap(
                new SignalParamsBuilderFactory(
                        AdsServiceComponent.clockProvider(component),
                        AdsServiceComponent.adSettingsProvider(component),
                        this.adConfig,
                        this.requestCounter,
                        this.adFormatProvider));
        ProviderSetBuilder paramsHandlersBuilder = ProviderSetFactory.builder(2, 0);
        paramsHandlersBuilder.addProvider(DefaultParamsHandlerFactory.instance());
        paramsHandlersBuilder.addProvider(ExtraParamsHandlerFactory.instance());
        this.paramsHandlers = paramsHandlersBuilder.build();
        this.paramsPipeline = CachingProvider.wrap(new ParamsPipelineFactory(
                this.signalParamsBuilder,
                this.paramsHandlers,
                AdsServiceComponent.appInfoProvider(component)));
        ProviderSetBuilder cachedSourcesBuilder = ProviderSetFactory.builder(1, 0);
        cachedSourcesBuilder.addProvider(CachedSignalSourceFactory.instance());
        this.cachedSignalSources = cachedSourcesBuilder.build();
        this.cacheReader = CachingProvider.wrap(new CacheReaderFactory(this.signalCache));
        this.cachedSignals = CachingProvider.wrap(new CachedSignalsFactory(this.cachedSignalSources, this.cacheReader));
        this.paramsTask = CachingProvider.wrap(new ParamsTaskFactory(
                this.paramsPipeline,
                BackgroundExecutorFactory.instance(),
                this.cachedSignals));
        this.packageSignal = CachingProvider.wrap(new PackageSignalFactory(
                AdsServiceComponent.packageInfoProvider(component),
                AdsServiceComponent.uiExecutorProvider(component)));
        this.querySignalTasks = new QuerySignalTaskFactory(queryModule, this.packageSignal, BackgroundExecutorFactory.instance());
        this.storageKey = CachingProvider.wrap(StorageKeyFactory.instance());
        this.storage = new StorageFactory(AdsServiceComponent.contextProvider(component));
        this.storageReader = new StorageReaderFactory(this.storage, AdsServiceComponent.storageProvider(component));
        this.storageSignal = new StorageSignalFactory(this.storageReader, AdsServiceComponent.requestConfigProvider(component));
        this.storedSignal = new StoredSignalFactory(this.storageKey, this.storageSignal);
        this.storedSignalTask = CachingProvider.wrap(new StoredSignalTaskFactory(this.storedSignal, BackgroundExecutorFactory.instance()));
        ProviderSetBuilder signalTasksBuilder = ProviderSetFactory.builder(2, 2);
        signalTasksBuilder.addCollectionProvider(this.stageTasks);
        signalTasksBuilder.addProvider(this.paramsTask);
        signalTasksBuilder.addCollectionProvider(this.querySignalTasks);
        signalTasksBuilder.addProvider(this.storedSignalTask);
        this.signalTasks = signalTasksBuilder.build();
        this.signalTaskList = new SignalTaskListFactory(this.signalTasks);
        this.signalCollector = CachingProvider.wrap(new SignalCollectorFactory(
                BackgroundExecutorFactory.instance(),
                AdsServiceComponent.scheduledExecutorProvider(component),
                this.signalTaskList));
        this.contextInfo = new ContextInfoFactory(AdsServiceComponent.contextProvider(component));
        this.appIdSignal = new AppIdSignalFactory(AdsServiceComponent.appIdProvider(component));
        this.deviceSignal = new DeviceSignalFactory(
                AdsServiceComponent.contextProvider(component),
                BackgroundExecutorFactory.instance(),
                ElapsedClockFactory.instance(),
                AdsServiceComponent.deviceInfoProvider(component),
                this.appIdSignal,
                AdsServiceComponent.sessionProvider(component),
                WallClockFactory.instance(),
                AdsServiceComponent.adIdProvider(component));
        this.signalSession = new SignalSessionFactory(
                AdsServiceComponent.scheduledExecutorProvider(component),
                BackgroundExecutorFactory.instance(),
                ScheduledExecutorFactory.instance(),
                this.contextInfo,
                this.deviceSignal);
        this.signalSessionRunner = new zzal(BackgroundExecutorFactory.instance(), this.signalSession);
        this.adConfigStore = CachingProvider.wrap(new AdConfigStoreFactory(adConfigModule, AdsServiceComponent.contextProvider(component)));
        this.configReader = new ConfigReaderFactory(this.adConfigStore);
        this.configCache = CachingProvider.wrap(new ConfigCacheFactory(this.adConfigStore, this.configReader));
        this.configSignalCollector = CachingProvider.wrap(new ConfigSignalCollectorFactory(this.signalCollector, this.adConfigStore));
        this.executorSignal = new ExecutorSignalFactory(BackgroundExecutorFactory.instance());
        this.scheduledSignals = new ScheduledSignalFactory(this.executorSignal, AdsServiceComponent.scheduledExecutorProvider(component));
        this.adSettings = CachingProvider.wrap(new AdSettingsFactory(
                AdsServiceComponent.appInfoProvider(component),
                AdsServiceComponent.adSettingsProvider(component),
                this.adConfig));
        this.adSettingsStore = CachingProvider.wrap(new AdSettingsStoreFactory(AdsServiceComponent.appInfoProvider(component), this.adSettings));
        this.adSettingsConfig = new AdSettingsConfigFactory(adConfigModule, this.adSettingsStore);
        this.settingsReader = CachingProvider.wrap(new SettingsReaderFactory(
                AdsServiceComponent.contextProvider(component),
                AdsServiceComponent.adSettingsProvider(component)));
        this.settingsSignal = new SettingsSignalFactory(
                this.adSettingsConfig,
                AdsServiceComponent.cacheProvider(component),
                this.adSettingsStore,
                this.settingsReader,
                this.adConfig,
                this.signalParamsBuilder);
        this.sourceSignal = new SourceSignalFactory(
                AdsServiceComponent.signalSourceProvider(component),
                this.adConfig,
                AdsServiceComponent.contextProvider(component),
                AdsServiceComponent.networkProvider(component));
        this.appInfoSignal = new AppInfoSignalFactory(AdsServiceComponent.appInfoProvider(component), this.adConfig);
        this.queryJsonProvider = CachingProvider.wrap(new zzah(zzae));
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
        this.emptyExtras = ConstantProvider.of(null);
        this.extrasSignal = new ExtrasSignalFactory(this.emptyExtras);
        this.versionSignal = new VersionSignalFactory(
                BackgroundExecutorFactory.instance(),
                this.adConfig,
                AdsServiceComponent.versionInfoProvider(component),
                AdsServiceComponent.adSettingsProvider(component));
        this.resourcesSignal = new ResourcesSignalFactory(BackgroundExecutorFactory.instance(), AdsServiceComponent.contextProvider(component));
        this.consentState = CachingProvider.wrap(new ConsentStateFactory(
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
        this.preferencesReader = CachingProvider.wrap(new PreferencesReaderFactory(AdsServiceComponent.preferencesProvider(component)));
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
        this.emptyInstallInfo = ConstantProvider.of(null);
        this.installInfoSignal = new InstallInfoSignalFactory(this.emptyInstallInfo);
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
        ProviderSetBuilder allSignalsBuilder = ProviderSetFactory.builder(36, 1);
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
        this.adIdentifierReader = CachingProvider.wrap(new AdIdentifierReaderFactory(AdsServiceComponent.adIdProvider(component)));
        this.signalAggregator = new SignalAggregatorFactory(
                AdsServiceComponent.contextProvider(component),
                BackgroundExecutorFactory.instance(),
                this.allSignals,
                this.adIdentifierReader,
                AdsServiceComponent.loggerProvider(component));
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
        this.signalGenerator = CachingProvider.wrap(new zzai(
                this.signalCollector,
                this.signalSessionRunner,
                this.signalGeneratorDeps));
    }

    @Override
    public final SignalParamsBuilder zza() {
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
