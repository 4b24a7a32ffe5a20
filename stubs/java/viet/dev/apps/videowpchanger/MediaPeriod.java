package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's media period (one period's media, loaded by a source).
public interface MediaPeriod {
}
