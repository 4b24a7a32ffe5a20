/*
 * Binder stub for the LMD overlay service descriptor, with the asInterface conversion from a raw
 * IBinder.
 */
package viet.dev.apps.videowpchanger;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder stub for the ILmdOverlayService interface.
 */
public abstract class LmdOverlayServiceStub extends BinderStub implements LmdOverlayService {


    /**
     * Returns null for a null binder and the local object when one is registered under the
     * descriptor. Otherwise it wraps the binder in a new LmdOverlayProxy.
     */
    public static LmdOverlayService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.play.core.lmd.protocol.ILmdOverlayService");
        if (localInterface instanceof LmdOverlayService) {
            return (LmdOverlayService) localInterface;
        }
        return new LmdOverlayProxy(binder);
    }

    protected LmdOverlayServiceStub() {
        super("com.google.android.play.core.lmd.protocol.ILmdOverlayService");
    }
}
