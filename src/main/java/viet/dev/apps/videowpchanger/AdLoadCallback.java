/*
 * Binder-style interface that reports an ad's load success or failure, with the ad wrapped in an
 * IObjectWrapper, and its impressions; every call may throw RemoteException.
 */
package viet.dev.apps.videowpchanger;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface AdLoadCallback extends IInterface {
    void onLoadSuccess(IObjectWrapper ad) throws RemoteException;

    void onLoadFailure(IObjectWrapper ad) throws RemoteException;

    void onAdImpression() throws RemoteException;
}
