package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's default player.
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class DefaultVideoPlayer implements VideoPlayer {
    public final Context context;
    public final CacheConfig caching;
    public final PlaybackConfig playback;
    public final List<PlayerListener> listeners = new ArrayList<>();

    public DefaultVideoPlayer(Context context, CacheConfig caching, PlaybackConfig playback) {
        this.context = context;
        this.caching = caching;
        this.playback = playback;
    }

    @Override
    public void addListener(PlayerListener listener) {
        // Only stored; the library's player calls its listeners on playback events.
        listeners.add(listener);
    }
}
