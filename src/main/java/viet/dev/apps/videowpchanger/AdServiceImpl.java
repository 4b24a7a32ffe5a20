/*
 * Builds one ad-loading chain in the constructor and exposes it through the zzbm binder methods. A
 * request builder carrying the ad unit, environment and listener feeds a NativeAdLoader, which an
 * AdDelegate wraps together with the ad settings. Each overridden method hands off to that single
 * delegate.
 */
package viet.dev.apps.videowpchanger;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.ads.internal.client.zzbm;
import com.google.android.gms.ads.internal.client.zzl;

/**
 * Implementation of the {@link zzbm} interface that forwards its calls to an {@link AdDelegate}.
 */
public final class AdServiceImpl extends zzbm {

    public final AdDelegate delegate;

    public AdServiceImpl(
            Context context,
            AdRequestInfo adRequestInfo,
            AdConfig adConfig,
            AdUnitInfo adUnitInfo,
            zzbh adListener
    ) {
        // The listener is set on the builder before the builder is passed to the loader.
        AdRequestBuilder builder = new AdRequestBuilder(adUnitInfo, adRequestInfo.getEnvironment());
        builder.setAdListener(adListener);
        NativeAdLoader nativeAdLoader = new NativeAdLoader(adRequestInfo, context, builder, adConfig);
        delegate = new AdDelegate(nativeAdLoader, adConfig.getAdSettings());
    }


    @Override
    public final synchronized String zze() {
        return delegate.getAdapterName();    }

    @Override
    public final synchronized String zzf() {
        return delegate.getSecondaryAdapterName();
    }

    @Override
    public final void zzg(zzl request) throws RemoteException {
        // Same delegate call as zzh, with a fixed count of 1.
        delegate.loadAds(request, 1);
    }

    @Override
    public final synchronized void zzh(zzl request, int count) throws RemoteException {
        delegate.loadAds(request, count);
    }

    @Override
    public final synchronized boolean zzi() throws RemoteException {
        return delegate.isLoading();
    }
}
