package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's track selection.
public interface TrackSelectionBase {
}
