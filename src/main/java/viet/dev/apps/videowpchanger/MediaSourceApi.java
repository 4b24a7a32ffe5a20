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

    void addDrmListener(Handler protocol, DrmListener base);

    void addEventListener(Handler l, SourceEventListener trackName);

    void addSourceListener(SourceCaller lock);

    SourcePeriod createPeriod(SourcePeriodId id, SourceAllocator audioRendererFactory, long channelsData);

    void checkForSourceError() throws IOException;

    TrackInfo getTrackInfo();

    SourceTimeline getSourceTimeline();

    void prepareSource(SourceCaller listener, TransferListener mediaTransferListener, PlayerId playerId);

    void releasePeriod(SourcePeriod handshake);

    void removeDrmListener(DrmListener base);

    void removeEventListener(SourceEventListener trackName);

    void removeSourceListener(SourceCaller lock);

    void releaseSource(SourceCaller lock);
}
