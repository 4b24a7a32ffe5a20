package viet.dev.apps.videowpchanger;

import android.content.Context;
import android.os.Handler;

/**
 * Keeps the application context, so the bridge never holds an Activity.
 */
public final class ServiceBridge {
    public final Context appContext;
    public final ServiceCallbacks bridge;

    public ServiceBridge(Context context, Handler handler, BridgeListener listener) {
        this.appContext = context.getApplicationContext();
        this.bridge = new ServiceCallbacks(this, handler, listener);
    }
}
