package viet.dev.apps.videowpchanger;

import com.google.android.exoplayer2.MediaItem;

// Stand-in for the media player library's media source and its period id.
public interface ChunkLoader {
    MediaItem getMediaItem();

    boolean isSingleWindow();

    /** The timeline known before preparation, or null. */
    ClockSource getInitialTimeline();

    MediaPeriod createMediaPeriod(ChunkLoaderCallback id, BufferAllocator allocator, long startPositionUs);

    void releaseMediaPeriod(MediaPeriod mediaPeriod);

    final class ChunkLoaderCallback {
        public final Object periodUid;

        public ChunkLoaderCallback(Object periodUid) {
            this.periodUid = periodUid;
        }

        public ChunkLoaderCallback copyWithPeriodUid(Object newPeriodUid) {
            return periodUid.equals(newPeriodUid) ? this : new ChunkLoaderCallback(newPeriodUid);
        }
    }
}
