/*
 * Tells the owner's measurement service that exposure of one ad unit has ended, sending the stored
 * ad unit id with the inherited timestamp.
 */
package viet.dev.apps.videowpchanger;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

public final class EndExposureTask extends MeasurementTask {
    public final MeasurementProxy owner;
    public final String adUnitId;

    public EndExposureTask(MeasurementProxy outer, String adUnitId) {
        super(outer, true);
        this.owner = outer;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void execute() throws RemoteException {
        // checkNotNull throws NullPointerException when the owner has no service.
        Preconditions.checkNotNull(MeasurementProxy.getService(this.owner)).endAdUnitExposure(this.adUnitId, this.timestamp);
    }
}
