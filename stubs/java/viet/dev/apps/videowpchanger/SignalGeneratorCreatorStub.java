// Stand-in for the Google Mobile Ads SDK's signal generator creator stub: a local creator, else none.
package viet.dev.apps.videowpchanger;

import android.os.IBinder;
import android.os.IInterface;

public final class SignalGeneratorCreatorStub {
    public static SignalGeneratorCreator asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalGeneratorCreator");
        return local instanceof SignalGeneratorCreator ? (SignalGeneratorCreator) local : null;
    }
}
