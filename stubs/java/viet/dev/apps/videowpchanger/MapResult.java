package viet.dev.apps.videowpchanger;

// Stand-in for a library's map result.
public interface MapResult {
}
