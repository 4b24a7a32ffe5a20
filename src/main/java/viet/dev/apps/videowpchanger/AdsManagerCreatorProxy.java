/*
 * Client-side Binder proxy that asks a remote creator for an ads manager. It marshals the
 * arguments into a parcel and sends transaction 1 to the wrapped binder under the creator
 * interface descriptor. It then turns the binder in the reply into an AdsManager.
 */
package viet.dev.apps.videowpchanger;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class AdsManagerCreatorProxy extends BinderProxy implements AdsManagerCreator {
    public AdsManagerCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.h5.client.IH5AdsManagerCreator");
    }

    @Override
    public final AdsManager createAdsManager(IObjectWrapper context, AdRequestParcel adRequestParcel, int themeResourceId, AdInfoParcel adInfoParcel) throws RemoteException {
        // The write order must match the order in which the remote side reads the arguments.
        Parcel data = obtainData();
        ParcelUtil.write(data, context);
        ParcelUtil.write(data, adRequestParcel);
        data.writeInt(232400000);
        ParcelUtil.write(data, adInfoParcel);
        Parcel reply = transactAndReadReply(1, data);
        IBinder binder = reply.readStrongBinder();
        AdsManager adsManager = null;
        if (binder != null) {
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.h5.client.IH5AdsManager");
            // A binder living in this process returns its own AdsManager, and a remote one is
            // wrapped in an AdsManagerStub. A null binder yields null.
            adsManager = queryLocalInterface instanceof AdsManager ? (AdsManager) queryLocalInterface : new AdsManagerStub(binder);
        }
        reply.recycle();
        return adsManager;
    }
}
