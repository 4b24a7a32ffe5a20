package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's seek map of a stream that cannot seek.
public final class UnseekableMap {
    public final long durationUs;
    public final long startPosition;

    public UnseekableMap(long durationUs, long startPosition) {
        this.durationUs = durationUs;
        this.startPosition = startPosition;
    }
}
