package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's media item of a source.
public final class TrackInfo {
}
