/*
 * Binder stub for the INativeCustomTemplateAd interface: subclasses implement NativeTemplateAd,
 * and dispatchTransaction turns incoming transaction codes into calls on those methods.
 * asInterface gives same-process callers the local object and wraps remote binders in
 * NativeCustomTemplateAdProxy. Each handled code reads its arguments, calls
 * ParcelUtil.enforceNoDataAvail, invokes the method, writes the no-exception header and then the
 * result.
 */
package viet.dev.apps.videowpchanger;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

public abstract class NativeCustomTemplateAdStub extends BinderStub implements NativeTemplateAd {
    public NativeCustomTemplateAdStub() {
        // This descriptor must match the one asInterface queries, or local lookups fall back to
        // the proxy.
        super("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
    }

    public static NativeTemplateAd asInterface(IBinder iBinder) {
        // A null binder gives null; a local object of the right type is returned as is; any other
        // binder gets a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
        if (queryLocalInterface instanceof NativeTemplateAd) {
            return (NativeTemplateAd) queryLocalInterface;
        }
        return new NativeCustomTemplateAdProxy(iBinder);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String readString;
        // Codes 1 to 17 are fixed positions in the interface; changing a code or its read and
        // write order breaks callers that use the same numbering.
        switch (code) {

            // Codes 1, 2 and 5 each read one string argument before calling their method.
            case 1:
                readString = data.readString();
                // Called only after the last argument is read, so argument reads must stay before
                // it.
                ParcelUtil.enforceNoDataAvail(data);
                String text = getStringAsset(readString);
                reply.writeNoException();
                reply.writeString(text);
                break;
            case 2:
                readString = data.readString();
                ParcelUtil.enforceNoDataAvail(data);
                AdAsset asset = getAsset(readString);
                reply.writeNoException();
                // Interface results are written with ParcelUtil.writeInterface rather than as
                // plain values.
                ParcelUtil.writeInterface(reply, asset);
                break;
            case 3:
                List names = zzk();
                reply.writeNoException();
                reply.writeStringList(names);
                break;
            case 4:
                String id = zzi();
                reply.writeNoException();
                reply.writeString(id);
                break;
            case 5:
                readString = data.readString();
                ParcelUtil.enforceNoDataAvail(data);
                zzn(readString);
                reply.writeNoException();
                break;
            case 6:
                zzo();
                reply.writeNoException();
                break;
            case 7:
                zzdq controller = zze();
                reply.writeNoException();
                ParcelUtil.writeInterface(reply, controller);
                break;
            case 8:
                zzl();
                reply.writeNoException();
                break;
            case 9:
                IObjectWrapper wrapped = zzh();
                reply.writeNoException();
                ParcelUtil.writeInterface(reply, wrapped);
                break;
            case 10:
                // Codes 10, 14 and 17 read a strong binder and wrap it as an IObjectWrapper before
                // use.
                IObjectWrapper handled = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                ParcelUtil.enforceNoDataAvail(data);
                boolean handledResult = handleWrapped(handled);
                reply.writeNoException();
                // Booleans go over the data as 1 or 0.
                reply.writeInt(handledResult ? 1 : 0);
                break;
            case 11:
                reply.writeNoException();
                // Code 11 calls no method and replies with a null interface.
                ParcelUtil.writeInterface(reply, null);
                break;
            case 12:
                // Codes 12 and 13 write their boolean results as 1 or 0 like code 10.
                boolean firstFlag = zzq();
                reply.writeNoException();
                reply.writeInt(firstFlag ? 1 : 0);
                break;
            case 13:
                boolean secondFlag = zzt();
                reply.writeNoException();
                reply.writeInt(secondFlag ? 1 : 0);
                break;
            case 14:
                IObjectWrapper target = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                ParcelUtil.enforceNoDataAvail(data);
                setWrapped(target);
                reply.writeNoException();
                break;
            case 15:
                zzm();
                reply.writeNoException();
                break;
            case 16:
                AdMedia media = zzf();
                reply.writeNoException();
                ParcelUtil.writeInterface(reply, media);
                break;
            case 17:
                IObjectWrapper checked = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                ParcelUtil.enforceNoDataAvail(data);
                boolean checkResult = checkWrapped(checked);
                reply.writeNoException();
                reply.writeInt(checkResult ? 1 : 0);
                break;
            default:
                // Unknown codes return false, telling the caller the transaction was not handled
                // here.
                return false;
        }
        return true;
    }
}
