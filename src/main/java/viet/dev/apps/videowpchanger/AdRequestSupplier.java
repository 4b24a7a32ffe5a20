/*
 * Builds an ad loader for dependency injection each time get is called. The six injected providers
 * supply a request info, a request config, event and listener modules, loader info and a tracker.
 * The request info supplies a fresh component builder, which receives those parts and then creates
 * the loader that is returned. Four of the providers are cast to concrete factory types and called
 * through provide or get directly, so each must really be that factory type or the cast throws
 * ClassCastException.
 */
package viet.dev.apps.videowpchanger;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.common.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdRequestSupplier implements Factory {
    public final Provider requestInfoProvider;
    public final Provider requestConfigFactory;
    public final Provider eventModuleFactory;
    public final Provider listenerModuleFactory;
    public final Provider loaderInfoFactory;
    public final Provider trackerProvider;

    public AdRequestSupplier(Provider requestInfoProvider, Provider requestConfigFactory,
                             Provider eventModuleFactory, Provider listenerModuleFactory,
                             Provider loaderInfoFactory, Provider trackerProvider) {
        this.requestInfoProvider = requestInfoProvider;
        this.requestConfigFactory = requestConfigFactory;
        this.eventModuleFactory = eventModuleFactory;
        this.listenerModuleFactory = listenerModuleFactory;
        this.loaderInfoFactory = loaderInfoFactory;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public final Object get() {
        AdRequestInfo requestInfo = (AdRequestInfo)this.requestInfoProvider.get();
        AdRequestConfig requestConfig = ((AdRequestConfigFactory)this.requestConfigFactory).provide();
        AdEventModule eventModule = ((AdEventModuleFactory)this.eventModuleFactory).provide();
        AdListenerModule listenerModule = ((AdListenerModuleFactory)this.listenerModuleFactory).provide();
        AdLoaderInfo loaderInfo = ((AdLoaderInfoFactory)this.loaderInfoFactory).get();
        AdLoadTracker tracker = (AdLoadTracker)this.trackerProvider.get();
        // Each call starts from a new builder, so modules set here belong to this loader only.
        AdComponentBuilder builder = requestInfo.newComponentBuilder();
        builder.setRequestModule(requestConfig.getRequestModule());
        builder.setEventModule(eventModule);
        builder.setListenerModule(listenerModule);
        // The empty, loader and default modules are created fresh on every call rather than taken
        // from providers; only the loader module carries state, the loader info fetched above.
        builder.setEmptyModule(new EmptyAdModule(null));
        builder.setLoaderModule(new AdLoaderModule(loaderInfo, null));
        builder.setDefaultModule(new DefaultAdModule(null));
        // The tracker module is set only when the flag read for trackerModuleEnabled is true,
        // though the tracker itself is fetched from its provider either way.
        if ((Boolean) zzba.zzc().get(AdsConfigKeys.trackerModuleEnabled)) {
            builder.setTrackerModule(AdTrackers.createModule(tracker));
        }

        AdLoader loader = builder.build().createLoader();
        // Throws instead of handing null back to the injector when the built component yields no
        // loader.
        Preconditions.checkNotNull(loader);
        return loader;
    }
}
