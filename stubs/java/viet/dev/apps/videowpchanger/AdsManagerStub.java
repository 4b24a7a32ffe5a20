// Stand-in for the Google Mobile Ads SDK's H5 ads manager proxy.
package viet.dev.apps.videowpchanger;

import android.os.IBinder;

public final class AdsManagerStub extends BinderProxy implements AdsManager {
    public AdsManagerStub(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.h5.client.IH5AdsManager");
    }
}
