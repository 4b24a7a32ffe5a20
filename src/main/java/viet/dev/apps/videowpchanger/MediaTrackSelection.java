/*
 * Extends the ExoPlayer track selection contract. It adds methods to query the selected track,
 * format, reason and data, and to feed in buffering state and playback speed. Further methods
 * exclude tracks and decide on cancelling loads and on queue size. A TrackSelectionFactory turns
 * an array of TrackDefinition values, a bandwidth meter, a period id and a timeline into
 * selections.
 */
package viet.dev.apps.videowpchanger;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.source.chunk.MediaChunk;
import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

import java.util.List;

public interface MediaTrackSelection extends TrackSelection {

    interface TrackSelectionFactory {

        MediaTrackSelection[] createTrackSelections(
                TrackDefinition[] definitions, BandwidthMeter bandwidthMeter, MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline);
    }

    /**
     * Names a track group, the indices of the chosen tracks in it, and a type. The tracks array is
     * stored as given, not copied.
     */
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

    void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List<? extends MediaChunk> queue, MediaChunkIterator[] chunkIterators);

    int getPreferredQueueSize(long positionUs, List<? extends MediaChunk> queue);

    void setAllowed(boolean selectionCompleted);

    void setSpeed(float speed);

    boolean canSelectTrack(int index, long hasChunk);

    boolean isBlacklisted(int index, long failureBlacklistMs);

    void maybeThrowError();

    boolean shouldCancelLoad(long positionUs, Chunk loadingChunk, List<? extends MediaChunk> queue);

    void release();

    int getSelectedIndex();
}
