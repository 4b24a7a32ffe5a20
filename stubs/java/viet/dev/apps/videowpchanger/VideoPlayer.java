package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's player.
public interface VideoPlayer {
    void addListener(PlayerListener listener);
}
