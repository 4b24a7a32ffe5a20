/*
 * Task that sends a bundle of default event parameters, together with an event, to the owner's
 * measurement service client. When no client is available or the remote call fails, it logs an
 * error instead.
 */
package viet.dev.apps.videowpchanger;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzq;

public final class DefaultParamsSender implements Runnable {
    public final MeasurementService owner;
    public final zzq event;
    public final Bundle params;

    public DefaultParamsSender(MeasurementService owner, zzq event, Bundle params) {
        this.owner = owner;
        this.event = event;
        this.params = params;
    }

    @Override
    public final void run() {
        MeasurementServiceClient client = MeasurementService.getClient(this.owner);
        // A null client means nothing is sent; the task only logs and ends.
        if (client == null) {
            this.owner.host.getLogger().error().log("Failed to send default event parameters to service");
            return;
        }
        try {
            // A null event throws NullPointerException here, which the RemoteException catch does
            // not handle.
            Preconditions.checkNotNull(this.event);
            client.sendDefaultEventParameters(this.params, this.event);
        } catch (RemoteException e) {
            this.owner.host.getLogger().error().logWithValue("Failed to send default event parameters to service", e);
        }
    }
}
