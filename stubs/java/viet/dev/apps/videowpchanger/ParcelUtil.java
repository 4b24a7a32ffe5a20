// Stand-in for the Play services / ads SDK parcel helpers.
package viet.dev.apps.videowpchanger;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtil {
    public static final ClassLoader classLoader = ParcelUtil.class.getClassLoader();

    /** Writes a binder interface, a parcelable (flagged 1, or 0 for null) or nothing else. */
    public static void write(Parcel parcel, Object value) {
        if (value instanceof IInterface) {
            writeInterface(parcel, (IInterface) value);
        } else if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            ((Parcelable) value).writeToParcel(parcel, 0);
        }
    }

    public static void writeInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void enforceNoDataAvail(Parcel parcel) {
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }
}
