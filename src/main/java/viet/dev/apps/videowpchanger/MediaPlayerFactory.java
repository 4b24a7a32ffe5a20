/*
 * Creates a DefaultVideoPlayer from the context, caching and playback settings, and attaches the
 * listener before returning it.
 */
package viet.dev.apps.videowpchanger;

import android.content.Context;

public abstract class MediaPlayerFactory {

    public static VideoPlayer createPlayer(Context context, CacheConfig caching, PlaybackConfig playback, PlayerListener listener) {
        VideoPlayer player = new DefaultVideoPlayer(context, caching, playback);
        player.addListener(listener);
        return player;
    }
}
