package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's clipping media period, as its sample streams see it.
public abstract class ClippingState {
    public long endUs = Long.MIN_VALUE;

    public abstract boolean isEnded();

    public abstract long getLastSampleTimeUs();
}
