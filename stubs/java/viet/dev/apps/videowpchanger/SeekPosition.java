package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's holder of a position to seek to.
public final class SeekPosition {
}
