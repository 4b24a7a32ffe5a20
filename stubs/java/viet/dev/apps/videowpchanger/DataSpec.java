package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's description of the data to open.
public final class DataSpec {
}
