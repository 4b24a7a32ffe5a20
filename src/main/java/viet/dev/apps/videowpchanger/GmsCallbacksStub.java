/*
 * Unpacks binder transactions sent under the IGmsCallbacks descriptor and calls the matching
 * abstract callback. For each known code it reads the arguments in a fixed order, checks that no
 * bytes remain, invokes the callback and then writes an empty success reply.
 */
package viet.dev.apps.videowpchanger;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.IGmsCallbacks;
import com.google.android.gms.common.internal.zzj;

/**
 * Dispatches incoming IGmsCallbacks transactions to the callback methods.
 */
public abstract class GmsCallbacksStub extends BinderStub implements IGmsCallbacks {

    public GmsCallbacksStub() {
        super("com.google.android.gms.common.internal.IGmsCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Read order must match the sender's write order. Codes 1 and 3 both read an int and then
        // a binder, and differ only in the type of the trailing parcelable.
        switch (code) {
            case 1:
                int readInt = data.readInt();
                IBinder readStrongBinder = data.readStrongBinder();
                Bundle bundle = (Bundle) ParcelUtil.readParcelable(data, Bundle.CREATOR);
                ParcelUtil.enforceNoDataAvail(data);
                onPostInitComplete(readInt, readStrongBinder, bundle);
                break;
            case 2:
                int readInt2 = data.readInt();
                Bundle bundle2 = (Bundle) ParcelUtil.readParcelable(data, Bundle.CREATOR);
                ParcelUtil.enforceNoDataAvail(data);
                zzb(readInt2, bundle2);
                break;
            case 3:
                int readInt3 = data.readInt();
                IBinder readStrongBinder2 = data.readStrongBinder();
                zzj connectionInfo = (zzj) ParcelUtil.readParcelable(data, zzj.CREATOR);
                ParcelUtil.enforceNoDataAvail(data);
                zzc(readInt3, readStrongBinder2, connectionInfo);
                break;
            // Unknown codes return false and write nothing to reply.
            default:
                return false;
        }
        // Reached only after a callback returns normally, so an exception thrown from a callback
        // skips this write.
        reply.writeNoException();
        return true;
    }
}
