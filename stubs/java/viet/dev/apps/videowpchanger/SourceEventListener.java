package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's media source event listener.
public interface SourceEventListener {
}
