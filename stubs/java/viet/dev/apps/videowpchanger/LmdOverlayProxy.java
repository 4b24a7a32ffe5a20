// Stand-in for Play's LMD overlay service proxy.
package viet.dev.apps.videowpchanger;

import android.os.IBinder;

public final class LmdOverlayProxy extends BinderProxy implements LmdOverlayService {
    public LmdOverlayProxy(IBinder remote) {
        super(remote, "com.google.android.play.core.lmd.protocol.ILmdOverlayService");
    }
}
