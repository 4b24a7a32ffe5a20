package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's extractor output.
public interface StreamOutput {
    void endTracks();

    void seekMap(UnseekableMap seekMap);
}
