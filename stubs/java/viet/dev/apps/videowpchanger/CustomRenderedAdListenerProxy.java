// Stand-in for the Google Mobile Ads SDK's custom-rendered ad listener proxy.
package viet.dev.apps.videowpchanger;

import android.os.IBinder;

public final class CustomRenderedAdListenerProxy extends BinderProxy implements CustomRenderedAdListener {
    public CustomRenderedAdListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.customrenderedad.client.IOnCustomRenderedAdLoadedListener");
    }
}
