package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's default player.
import android.content.Context;

public final class DefaultVideoPlayer implements VideoPlayer {
    public final Context context;
    public final CacheConfig caching;
    public final PlaybackConfig playback;

    public DefaultVideoPlayer(Context context, CacheConfig caching, PlaybackConfig playback) {
        this.context = context;
        this.caching = caching;
        this.playback = playback;
    }
}
