package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's caller of a media source.
public interface SourceCaller {
}
