package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's player id.
public final class PlayerId {
}
