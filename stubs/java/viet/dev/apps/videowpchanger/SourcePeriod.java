package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's media period.
public interface SourcePeriod {
}
