package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's media period id.
public final class SourcePeriodId {
}
