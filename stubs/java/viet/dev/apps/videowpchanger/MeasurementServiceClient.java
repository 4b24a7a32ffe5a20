// Stand-in for Play services measurement's service interface.
package viet.dev.apps.videowpchanger;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzq;

public interface MeasurementServiceClient {
    void sendDefaultEventParameters(Bundle params, zzq app) throws RemoteException;
}
