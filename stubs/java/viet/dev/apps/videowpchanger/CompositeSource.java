package viet.dev.apps.videowpchanger;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.HashMap;

// Stand-in for the media player library's composite media source: a source made of child sources,
// each under an id of type T, that publishes its own timeline.
public abstract class CompositeSource<T> {
    public final HashMap<T, ChunkLoader> children = new HashMap<>();
    public TransferListener transferListener;
    public ClockSource timeline;

    public abstract MediaItem getMediaItem();

    public abstract void throwPendingError();

    public abstract MediaPeriod createMediaPeriod(ChunkLoader.ChunkLoaderCallback id, BufferAllocator allocator, long startPositionUs);

    public abstract void releaseMediaPeriod(MediaPeriod mediaPeriod);

    public abstract void onChildTimelineChanged(T id, ChunkLoader childSource, ClockSource timeline);

    public void prepareSourceInternal(TransferListener transferListener) {
        this.transferListener = transferListener;
    }

    public void releaseSourceInternal() {
        children.clear();
        transferListener = null;
    }

    public void prepareChild(T id, ChunkLoader childSource) {
        children.put(id, childSource);
    }

    /** A child's period id as this source names it. */
    public ChunkLoader.ChunkLoaderCallback mapChildPeriodId(T id, ChunkLoader.ChunkLoaderCallback mediaPeriodId) {
        return mediaPeriodId;
    }

    public void refreshTimeline(ClockSource timeline) {
        this.timeline = timeline;
    }
}
