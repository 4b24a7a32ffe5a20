// Stand-in for the Google Mobile Ads SDK's signal generator creator interface.
package viet.dev.apps.videowpchanger;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface SignalGeneratorCreator {
    SignalGenerator createGenerator(IObjectWrapper context, AdRequestParcel request, int clientVersion) throws RemoteException;
}
