// Stand-in for the Google Mobile Ads SDK's ad listener base (zzbg, IAdListener.Stub): clicked, closed, failed (code / error), impression, loaded, opened ...
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public abstract class zzbg implements zzbh {
    public abstract void zzc() throws RemoteException;

    public abstract void zzd() throws RemoteException;

    public abstract void zze(int code) throws RemoteException;

    public abstract void zzf(zze error) throws RemoteException;

    public abstract void zzg() throws RemoteException;

    public abstract void zzh() throws RemoteException;

    public abstract void zzi() throws RemoteException;

    public abstract void zzj() throws RemoteException;

    public abstract void zzk() throws RemoteException;
}
