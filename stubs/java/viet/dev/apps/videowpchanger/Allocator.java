package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's bandwidth meter.
public interface Allocator {
}
