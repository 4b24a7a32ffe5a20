package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's track group.
public final class TrackGroup {
}
