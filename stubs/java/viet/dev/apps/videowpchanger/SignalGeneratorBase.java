// Stand-in for the Google Mobile Ads SDK's base of objects made locally or from a dynamite module.
package viet.dev.apps.videowpchanger;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzce;

public abstract class SignalGeneratorBase {
    public abstract Object createFallback();

    public abstract Object createFromLocal(zzce service) throws RemoteException;

    public abstract Object createFromDynamite() throws RemoteException;
}
