package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's receiver of the audio-becoming-noisy broadcast, bound to a bridge.
import android.os.Handler;

public final class ServiceCallbacks {
    public final ServiceBridge bridge;
    public final Handler handler;
    public final BridgeListener listener;

    public ServiceCallbacks(ServiceBridge bridge, Handler handler, BridgeListener listener) {
        this.bridge = bridge;
        this.handler = handler;
        this.listener = listener;
    }
}
