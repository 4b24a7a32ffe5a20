// Stand-in for Play services measurement's SDK task: stamped with its creation time.
package viet.dev.apps.videowpchanger;

import android.os.RemoteException;

public abstract class MeasurementTask {
    public final long timestamp;

    public MeasurementTask(MeasurementProxy proxy, boolean reportErrors) {
        this.timestamp = System.currentTimeMillis();
    }

    public abstract void execute() throws RemoteException;
}
