// Stand-in for Play services measurement's SDK proxy: its service, once one is attached.
package viet.dev.apps.videowpchanger;

import android.os.RemoteException;

public class MeasurementProxy {
    private Service service;

    public static Service getService(MeasurementProxy proxy) {
        return proxy.service;
    }

    public interface Service {
        void endAdUnitExposure(String adUnitId, long timestamp) throws RemoteException;
    }
}
