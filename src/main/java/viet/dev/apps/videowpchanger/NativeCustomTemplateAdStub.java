package viet.dev.apps.videowpchanger;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

/**
 * Binder stub that routes incoming transaction codes 1 to 17 to this object's methods.
 */
public abstract class NativeCustomTemplateAdStub extends BinderStub implements NativeTemplateAd {
    public NativeCustomTemplateAdStub() {
        // This descriptor must match the string used in asInterface, or callers in the same
        // process won't get the local object.
        super("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
    }

    /**
     * A null binder gives null. A binder in the same process gives the local object; any other
     * binder is wrapped in a proxy.
     */
    public static NativeTemplateAd asInterface(IBinder iBinder) {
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
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        String readString;
        switch (i) {

            case 1:
                readString = parcel.readString();
                // Checks that no unread data follows the single string argument.
                ParcelUtil.enforceNoDataAvail(parcel);
                String text = getStringAsset(readString);
                parcel2.writeNoException();
                parcel2.writeString(text);
                break;
            case 2:
                readString = parcel.readString();
                ParcelUtil.enforceNoDataAvail(parcel);
                AdAsset asset = getAsset(readString);
                parcel2.writeNoException();
                ParcelUtil.writeInterface(parcel2, asset);
                break;
            case 3:
                List names = zzk();
                parcel2.writeNoException();
                parcel2.writeStringList(names);
                break;
            case 4:
                String id = zzi();
                parcel2.writeNoException();
                parcel2.writeString(id);
                break;
            case 5:
                readString = parcel.readString();
                ParcelUtil.enforceNoDataAvail(parcel);
                zzn(readString);
                parcel2.writeNoException();
                break;
            case 6:
                zzo();
                parcel2.writeNoException();
                break;
            case 7:
                zzdq controller = zze();
                parcel2.writeNoException();
                ParcelUtil.writeInterface(parcel2, controller);
                break;
            case 8:
                zzl();
                parcel2.writeNoException();
                break;
            case 9:
                IObjectWrapper wrapped = zzh();
                parcel2.writeNoException();
                ParcelUtil.writeInterface(parcel2, wrapped);
                break;
            case 10:
                IObjectWrapper handled = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                ParcelUtil.enforceNoDataAvail(parcel);
                boolean handledResult = handleWrapped(handled);
                parcel2.writeNoException();
                // Booleans go over the parcel as 1 or 0.
                parcel2.writeInt(handledResult ? 1 : 0);
                break;
            case 11:
                parcel2.writeNoException();
                // Code 11 always replies with a null interface.
                ParcelUtil.writeInterface(parcel2, null);
                break;
            case 12:
                boolean firstFlag = zzq();
                parcel2.writeNoException();
                ClassLoader bootClassLoader = ParcelUtil.classLoader;
                parcel2.writeInt(firstFlag ? 1 : 0);
                break;
            case 13:
                boolean secondFlag = zzt();
                parcel2.writeNoException();
                ClassLoader bootClassLoader1 = ParcelUtil.classLoader;
                parcel2.writeInt(secondFlag ? 1 : 0);
                break;
            case 14:
                IObjectWrapper target = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                ParcelUtil.enforceNoDataAvail(parcel);
                setWrapped(target);
                parcel2.writeNoException();
                break;
            case 15:
                zzm();
                parcel2.writeNoException();
                break;
            case 16:
                AdMedia media = zzf();
                parcel2.writeNoException();
                ParcelUtil.writeInterface(parcel2, media);
                break;
            case 17:
                IObjectWrapper checked = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                ParcelUtil.enforceNoDataAvail(parcel);
                boolean checkResult = checkWrapped(checked);
                parcel2.writeNoException();
                parcel2.writeInt(checkResult ? 1 : 0);
                break;
            default:
                // Unknown codes return false so the caller can handle them.
                return false;
        }
        return true;
    }
}
