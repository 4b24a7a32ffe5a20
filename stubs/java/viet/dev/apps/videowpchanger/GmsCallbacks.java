// Stand-in for Play services' IGmsCallbacks interface: the results of a service connection.
package viet.dev.apps.videowpchanger;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zzj;

public interface GmsCallbacks {
    void onBinderResult(int statusCode, IBinder service, Bundle resolution) throws RemoteException;

    void onBundleResult(int statusCode, Bundle resolution) throws RemoteException;

    void onBinderInfoResult(int statusCode, IBinder service, zzj info) throws RemoteException;
}
