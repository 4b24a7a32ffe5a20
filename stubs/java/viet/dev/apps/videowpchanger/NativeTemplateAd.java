// Stand-in for the Google Mobile Ads SDK's native custom template ad interface (INativeCustomTemplateAd).
package viet.dev.apps.videowpchanger;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

public interface NativeTemplateAd extends IInterface {
    String getStringAsset(String name) throws RemoteException;

    AdAsset getAsset(String name) throws RemoteException;

    List zzk() throws RemoteException;

    String zzi() throws RemoteException;

    void zzn(String name) throws RemoteException;

    void zzo() throws RemoteException;

    zzdq zze() throws RemoteException;

    void zzl() throws RemoteException;

    IObjectWrapper zzh() throws RemoteException;

    boolean handleWrapped(IObjectWrapper view) throws RemoteException;

    boolean zzq() throws RemoteException;

    boolean zzt() throws RemoteException;

    void setWrapped(IObjectWrapper view) throws RemoteException;

    void zzm() throws RemoteException;

    AdMedia zzf() throws RemoteException;

    boolean checkWrapped(IObjectWrapper view) throws RemoteException;
}
