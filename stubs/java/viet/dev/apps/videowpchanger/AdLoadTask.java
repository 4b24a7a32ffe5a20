// Stand-in for the Google Mobile Ads SDK's ad load task: load one request, tell whether loading runs.
package viet.dev.apps.videowpchanger;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzl;

public interface AdLoadTask {
    boolean loadAd(zzl request, String adUnitId, AdLoadConfig config, AdLoadListener listener) throws RemoteException;

    boolean zza();
}
