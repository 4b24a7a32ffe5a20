/*
 * Produces a signal generator for an ad request in one of two ways. createFromLocal uses a service
 * that is already bound, and createFromDynamite loads a creator class from a dynamically loaded
 * module. Both paths pass the wrapped context, the stored request and the same fixed integer. The
 * fallback yields null, and the client argument is not stored.
 */
package viet.dev.apps.videowpchanger;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzaw;
import com.google.android.gms.ads.internal.client.zzce;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class DynamiteSignalGenerator extends SignalGeneratorBase {
    public final Context context;
    public final AdRequestParcel signalRequest;

    public DynamiteSignalGenerator(zzaw client, Context context, AdRequestParcel adRequestParcel) {
        super();
        this.context = context;
        this.signalRequest = adRequestParcel;
    }

    @Override
    public final Object createFallback() {
        return null;
    }

    @Override
    public final Object createFromLocal(zzce service) throws RemoteException {
        return service.zzp(ObjectWrapper.wrap(this.context), this.signalRequest, 232400000);
    }

    @Override
    public final Object createFromDynamite() throws RemoteException {
        IObjectWrapper wrappedContext = ObjectWrapper.wrap(this.context);
        // Stays null unless both the creator load and createGenerator succeed, so a failure here
        // looks to the caller the same as createFallback.
        SignalGenerator signalGenerator = null;
        try {
            signalGenerator = ((SignalGeneratorCreator) DynamiteModuleLoader.loadCreator(this.context, "com.google.android.gms.ads.DynamiteSignalGeneratorCreatorImpl", SignalGeneratorCreatorStub::asInterface)).createGenerator(wrappedContext, this.signalRequest, 232400000);
        } catch (DynamiteLoadException | RemoteException | NullPointerException e) {
            // Module unavailable: null is returned
        }
        return signalGenerator;
    }
}
