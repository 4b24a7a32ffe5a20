package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's playback settings of a player.
public final class PlaybackConfig {
}
