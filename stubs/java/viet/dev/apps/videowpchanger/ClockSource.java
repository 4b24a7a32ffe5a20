package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's timeline.
public abstract class ClockSource {
}
