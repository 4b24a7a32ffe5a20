package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's receiver of the audio-becoming-noisy broadcast, bound to its manager.
import android.os.Handler;

public final class AudioBecomingNoisyReceiver {
    public final AudioBecomingNoisyManager manager;
    public final Handler handler;
    public final AudioBecomingNoisyListener listener;

    public AudioBecomingNoisyReceiver(AudioBecomingNoisyManager manager, Handler handler, AudioBecomingNoisyListener listener) {
        this.manager = manager;
        this.handler = handler;
        this.listener = listener;
    }
}
