package viet.dev.apps.videowpchanger;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.List;

/**
 * A track selection that picks one track from a group and can be updated as chunks load.
 */
public interface MediaTrackSelection extends TrackSelectionBase {

    interface TrackSelectionFactory {

        MediaTrackSelection[] createTrackSelections(
                TrackDefinition[] definitions, Allocator bandwidthEvaluator, MediaSource.MediaPeriodId contentLoader, Timeline timeline);
    }

    final class TrackDefinition {
        public final TrackGroup trackGroup;

        public final int type;

        public final int[] tracks;
        /**
         * The varargs form sets type to 0.
         */
        public TrackDefinition(TrackGroup trackGroup, int... tracks) {
            this(trackGroup, tracks, 0);
        }


        /**
         * The tracks array is stored as passed, not copied, so later changes to it are visible
         * here.
         */
        public TrackDefinition(TrackGroup trackGroup, int[] tracks, int type) {
            this.trackGroup = trackGroup;
            this.tracks = tracks;
            this.type = type;
        }
    }

    int getSelectedIndexInGroup();

    Format getSelectedFormat();

    int getSelectedReason();

    Object getSelectionData();

    void enable();

    void reset();

    void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List<? extends MediaChunkItem> queue, ChunkIterator[] chunkIterators);

    int getPreferredQueueSize(long positionUs, List<? extends MediaChunkItem> queue);

    void setAllowed(boolean selectionCompleted);

    void setSpeed(float speed);

    boolean canSelectTrack(int index, long hasChunk);

    boolean isBlacklisted(int index, long failureBlacklistMs);

    void maybeThrowError();

    boolean shouldCancelLoad(long positionUs, ChunkReference loadingChunk, List<? extends MediaChunkItem> queue);

    void release();

    int getSelectedIndex();
}
