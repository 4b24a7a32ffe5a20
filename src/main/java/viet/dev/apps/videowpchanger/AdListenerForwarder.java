/*
 * Adapts ad-callback overrides onto an AdEventListener: each forwarding override looks up the
 * source id of the owning AdLoadSession at call time and passes it along with the event, so one
 * listener can tell several sessions apart. Both failure overrides end in onAdFailedToLoad, one
 * with a plain int code and one with the zza field of the error object.
 */
package viet.dev.apps.videowpchanger;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzbg;
import com.google.android.gms.ads.internal.client.zze;

public final class AdListenerForwarder extends zzbg {
    public final AdEventListener listener;
    public final AdLoadSession owner;

    public AdListenerForwarder(AdLoadSession holder, AdEventListener adListener) {
        this.owner = holder;
        this.listener = adListener;
    }

    @Override
    public final void zzc() throws RemoteException {
        this.listener.onAdClicked(AdLoadSession.getSourceId(owner));
    }

    @Override
    public final void zzd() throws RemoteException {
        this.listener.onAdClosed(AdLoadSession.getSourceId(owner));
    }

    @Override
    public final void zze(int code) throws RemoteException {
        this.listener.onAdFailedToLoad(AdLoadSession.getSourceId(owner), code);
    }

    @Override
    public final void zzf(zze error) throws RemoteException {
        this.listener.onAdFailedToLoad(AdLoadSession.getSourceId(owner), error.zza);
    }

    /**
     * zzg, zzh and zzk have empty bodies, so those callbacks never reach the listener.
     */
    @Override
    public final void zzg() {
    }

    @Override
    public final void zzh() {
    }

    @Override
    public final void zzi() throws RemoteException {
        this.listener.onAdLoaded(AdLoadSession.getSourceId(owner));
    }

    @Override
    public final void zzj() throws RemoteException {
        this.listener.onAdOpened(AdLoadSession.getSourceId(owner));
    }

    @Override
    public final void zzk() {
    }
}
