/*
 * Declares the operations a player needs from a media source. They cover adding and removing
 * listeners for media events, DRM events and source callers, preparing and releasing the source,
 * creating and releasing media periods, surfacing a pending load error, and reading the media item
 * and timeline. Every method works in terms of the ExoPlayer source, period, listener and timeline
 * types.
 */
package viet.dev.apps.videowpchanger;

import android.os.Handler;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;

public interface MediaSourceApi {

    boolean isEnabled();

    void addDrmListener(Handler handler, DrmSessionEventListener listener);

    void addEventListener(Handler handler, MediaSourceEventListener listener);

    void addSourceListener(MediaSource.MediaSourceCaller caller);

    /**
     * startPositionUs is in microseconds, following the Us suffix used throughout ExoPlayer.
     */
    MediaPeriod createPeriod(MediaSource.MediaPeriodId id, Allocator allocator, long startPositionUs);

    /**
     * Declared to throw IOException, so each caller must catch or propagate it.
     */
    void checkForSourceError() throws IOException;

    MediaItem getTrackInfo();

    Timeline getSourceTimeline();

    void prepareSource(MediaSource.MediaSourceCaller caller, TransferListener mediaTransferListener, PlayerId playerId);

    void releasePeriod(MediaPeriod period);

    void removeDrmListener(DrmSessionEventListener listener);

    void removeEventListener(MediaSourceEventListener listener);

    void removeSourceListener(MediaSource.MediaSourceCaller caller);

    void releaseSource(MediaSource.MediaSourceCaller caller);
}
