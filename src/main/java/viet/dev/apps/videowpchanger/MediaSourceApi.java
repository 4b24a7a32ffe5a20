package viet.dev.apps.videowpchanger;

import android.os.Handler;

import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;

/**
 * Source contract with add/remove pairs for DRM, event and source listeners, plus
 * prepareSource/releaseSource and createPeriod/releasePeriod pairs. checkForSourceError reports
 * problems as IOException.
 */
public interface MediaSourceApi {

    boolean isEnabled();

    void addDrmListener(Handler handler, DrmListener listener);

    void addEventListener(Handler handler, SourceEventListener listener);

    void addSourceListener(SourceCaller caller);

    SourcePeriod createPeriod(SourcePeriodId id, SourceAllocator allocator, long startPositionUs);

    void checkForSourceError() throws IOException;

    TrackInfo getTrackInfo();

    SourceTimeline getSourceTimeline();

    void prepareSource(SourceCaller caller, TransferListener mediaTransferListener, PlayerId playerId);

    void releasePeriod(SourcePeriod period);

    void removeDrmListener(DrmListener listener);

    void removeEventListener(SourceEventListener listener);

    void removeSourceListener(SourceCaller caller);

    void releaseSource(SourceCaller caller);
}
