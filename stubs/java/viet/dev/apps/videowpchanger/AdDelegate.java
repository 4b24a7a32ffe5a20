// Stand-in for the Google Mobile Ads SDK's ad loader delegate: loads through the native loader; no mediation adapter here.
package viet.dev.apps.videowpchanger;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzl;

public final class AdDelegate {
    private final NativeAdLoader loader;
    private final String adUnitId;

    public AdDelegate(NativeAdLoader loader, String adUnitId) {
        this.loader = loader;
        this.adUnitId = adUnitId;
    }

    public String getAdapterName() {
        return null;
    }

    public String getSecondaryAdapterName() {
        return null;
    }

    public void loadAds(zzl request, int count) throws RemoteException {
        loader.loadAd(request, adUnitId, new NativeAdLoadConfig(count), null);
    }

    public boolean isLoading() throws RemoteException {
        return loader.zza();
    }
}
