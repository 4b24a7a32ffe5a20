package viet.dev.apps.videowpchanger;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface, so each callback may throw RemoteException.
 */
public interface AdLoadCallback extends IInterface {
    void onLoadSuccess(WrappedObject ad) throws RemoteException;

    void onLoadFailure(WrappedObject ad) throws RemoteException;

    void onAdImpression() throws RemoteException;
}
