package viet.dev.apps.videowpchanger;

import android.content.Context;
import android.os.Handler;

/**
 * Keeps the application context, so the manager never holds an Activity.
 */
public final class AudioBecomingNoisyManager {
    public final Context appContext;
    public final AudioBecomingNoisyReceiver receiver;

    public AudioBecomingNoisyManager(Context context, Handler handler, AudioBecomingNoisyListener listener) {
        this.appContext = context.getApplicationContext();
        this.receiver = new AudioBecomingNoisyReceiver(this, handler, listener);
    }
}
