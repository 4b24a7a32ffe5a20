/*
 * Wraps one child MediaSource so the player sees a timeline, and can create a period, before the
 * child has reported its own. Until then a placeholder timeline is exposed, and a period requested
 * in that state is kept as the single pending MaskingMediaPeriod. That period is wrapped once
 * onChildSourceInfoRefreshed delivers the first real timeline. The child's first period uid is
 * then shown as the shared placeholderUid, with maskId and unmaskId translating both ways, so ids
 * handed out against the placeholder keep resolving. The child is prepared in
 * prepareSourceInternal, or, for lazy single-window children, on the first createPeriod.
 */
package viet.dev.apps.videowpchanger;

import android.util.Pair;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.CompositeMediaSource;
import com.google.android.exoplayer2.source.ForwardingTimeline;
import com.google.android.exoplayer2.source.MaskingMediaPeriod;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

public final class TimelineMaskingSource extends CompositeMediaSource<Void> {
    /**
     * Lazy preparation applies only to single-window children; otherwise the flag is false
     * whatever was passed.
     */
    public final boolean useLazyPreparation;
    public final MediaSource mediaSource;
    /**
     * Scratch Window and Period reused by onChildSourceInfoRefreshed and setPeriodPosition; each
     * call overwrites them, so values needed later are copied to locals first.
     */
    public final Timeline.Window window;
    public final Timeline.Period period;
    /**
     * The masked timeline the player sees; each child refresh replaces it with a new instance.
     */
    public MaskedTimeline timeline;
    /**
     * At most one period created before the real timeline arrived and still waiting for its
     * wrapped period.
     */
    public MaskingMediaPeriod unmaskingMediaPeriodPlaceholder;
    /**
     * prepareRequested keeps the child from being prepared twice in one prepare/release cycle.
     * hasRealTimeline is set by the first child refresh. timelineSet means the mask uids are
     * fixed, and later timelines keep them through withTimeline.
     */
    public boolean prepareRequested, hasRealTimeline, timelineSet;

    public TimelineMaskingSource(MediaSource mediaSource, boolean lazy) {
        this.mediaSource = mediaSource;
        this.useLazyPreparation = lazy && mediaSource.isSingleWindow();
        this.window = new Timeline.Window();
        this.period = new Timeline.Period();
        // A child that supplies an initial timeline is wrapped with null uids, so nothing is
        // masked; since timelineSet is true, later refreshes keep it that way.
        Timeline timeline = mediaSource.getInitialTimeline();
        if (timeline != null) {
            this.timeline = MaskedTimeline.create(timeline, null, null);
            this.timelineSet = true;
        } else
            this.timeline = MaskedTimeline.createWithPlaceholder(mediaSource.getMediaItem());
    }

    public Timeline getTimeline() {
        return timeline;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaSource.getMediaItem();
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() {
    }

    @Override
    public void prepareSourceInternal(TransferListener mediaTransferListener) {
        super.prepareSourceInternal(mediaTransferListener);
        // Eager case prepares the child now; the lazy case waits for createPeriod.
        if (!useLazyPreparation) {
            prepareRequested = true;
            prepareChildSource(null, mediaSource);
        }
    }

    @Override
    public void releaseSourceInternal() {
        // Cleared before the child is released, so after a re-prepare createPeriod queues periods
        // again until the next refresh; timeline and timelineSet are kept, so the uid mapping
        // survives.
        hasRealTimeline = false;
        prepareRequested = false;
        super.releaseSourceInternal();
    }

    @Override
    public MaskingMediaPeriod createPeriod(MediaSource.MediaPeriodId mediaPeriodId, Allocator allocator, long startPositionUs) {
        MaskingMediaPeriod mediaPeriod = new MaskingMediaPeriod(mediaPeriodId, allocator, startPositionUs);
        mediaPeriod.setMediaSource(mediaSource);
        // With a real timeline the wrapped period is created at once with the child's uid.
        // Otherwise this period becomes the single pending placeholder (a later call replaces it)
        // and is wrapped in onChildSourceInfoRefreshed.
        if (hasRealTimeline)
            mediaPeriod.createPeriod(mediaPeriodId.copyWithPeriodUid(unmaskId(mediaPeriodId.periodUid)));
        else {
            unmaskingMediaPeriodPlaceholder = mediaPeriod;
            // Lazy case: the first pending period triggers the child's preparation.
            if (!prepareRequested) {
                prepareRequested = true;
                prepareChildSource(null, mediaSource);
            }
        }
        return mediaPeriod;
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        ((MaskingMediaPeriod) mediaPeriod).releasePeriod();
        // Dropping the reference keeps onChildSourceInfoRefreshed from positioning or wrapping a
        // released period.
        if (mediaPeriod == unmaskingMediaPeriodPlaceholder)
            unmaskingMediaPeriodPlaceholder = null;
    }

    /**
     * Child-to-outside: the child's masked period uid P becomes placeholderUid and any other uid
     * passes through; with a null periodUid every uid passes through.
     */
    public final Object maskId(Object uid) {
        return MaskedTimeline.getPeriodUid(timeline) != null && MaskedTimeline.getPeriodUid(timeline).equals(uid) ? MaskedTimeline.placeholderUid : uid;
    }

    /**
     * Outside-to-child: placeholderUid becomes P again, so unmaskId(maskId(P)) equals P. uid must
     * not be null, since equals is called on it.
     */
    public final Object unmaskId(Object uid) {
        return MaskedTimeline.getPeriodUid(timeline) != null && uid.equals(MaskedTimeline.placeholderUid) ? MaskedTimeline.getPeriodUid(timeline) : uid;
    }

    @Override
    public MediaSource.MediaPeriodId getMediaPeriodIdForChildMediaPeriodId(Void childSourceId, MediaSource.MediaPeriodId mediaPeriodId) {
        return mediaPeriodId.copyWithPeriodUid(maskId(mediaPeriodId.periodUid));
    }

    @Override
    public void onChildSourceInfoRefreshed(Void childSourceId, MediaSource childSource, Timeline newTimeline) {
        MediaSource.MediaPeriodId pendingPeriodId = null;
        // Later refreshes only swap the wrapped content and re-clamp a still-pending period's
        // start to the new duration.
        if (hasRealTimeline) {
            timeline = timeline.withTimeline(newTimeline);
            if (unmaskingMediaPeriodPlaceholder != null)
                setPeriodPosition(unmaskingMediaPeriodPlaceholder.getPreparePositionOverrideUs());
        } else if (newTimeline.isEmpty()) {
            timeline = timelineSet ? timeline.withTimeline(newTimeline) : MaskedTimeline.create(newTimeline, Timeline.Window.SINGLE_WINDOW_UID, MaskedTimeline.placeholderUid);
        } else {
            newTimeline.getWindow(0, window);
            // The new default window position, later replaced by the pending period's requested
            // position.
            long windowPositionUs = window.getDefaultPositionUs();
            // Saved now because the getWindow call on the old timeline below overwrites window.
            Object windowUid = window.uid;
            if (unmaskingMediaPeriodPlaceholder != null) {
                // The pending period's requested start, turned into a window position through the
                // old timeline's period offset.
                long periodPositionUs = unmaskingMediaPeriodPlaceholder.getPreparePositionUs();
                timeline.getPeriodByUid(unmaskingMediaPeriodPlaceholder.id.periodUid, period);
                periodPositionUs += period.getPositionInWindowUs();
                // A request equal to the old window's default means the period asked for the
                // default, so the new window's default is used instead. The placeholder window's
                // default is 0, so a period queued at 0 starts at the new default, e.g. 5000000
                // us.
                if (periodPositionUs == timeline.getWindow(0, window).getDefaultPositionUs())
                    periodPositionUs = windowPositionUs;
                windowPositionUs = periodPositionUs;
            }
            // Resolves that position in window 0 of the new timeline into the period holding it
            // and the offset inside that period.
            Pair defaultPeriodPositionUs = newTimeline.getPeriodPositionUs(window, period, 0, windowPositionUs);
            Object periodUid = defaultPeriodPositionUs.first;
            long periodPositionUs = (Long) defaultPeriodPositionUs.second;
            // On the first real timeline, the child's window uid and this period's uid become the
            // masked ones; if uids were fixed earlier, they are kept.
            timeline = timelineSet ? timeline.withTimeline(newTimeline) : MaskedTimeline.create(newTimeline, windowUid, periodUid);
            if (unmaskingMediaPeriodPlaceholder != null) {
                setPeriodPosition(periodPositionUs);
                MediaSource.MediaPeriodId periodId = unmaskingMediaPeriodPlaceholder.id;
                // The pending id is translated back to the child's real uid for the wrapped
                // period.
                pendingPeriodId = periodId.copyWithPeriodUid(unmaskId(periodId.periodUid));
            }
        }
        // From here on createPeriod wraps periods directly instead of queuing them.
        timelineSet = true;
        hasRealTimeline = true;
        refreshSourceInfo(timeline);
        // The pending period is wrapped only after refreshSourceInfo has published the new timeline.
        if (pendingPeriodId != null)
            Assertions.checkNotNull(unmaskingMediaPeriodPlaceholder).createPeriod(pendingPeriodId);
    }

    @RequiresNonNull("unmaskingMediaPeriodPlaceholder")
    public final void setPeriodPosition(long positionUs) {
        MaskingMediaPeriod mediaPeriod = unmaskingMediaPeriodPlaceholder;
        int periodIndex = timeline.getIndexOfPeriod(mediaPeriod.id.periodUid);
        if (periodIndex == -1)
            return;
        long periodDurationUs = timeline.getPeriod(periodIndex, period).durationUs;
        if (periodDurationUs != C.TIME_UNSET && positionUs >= periodDurationUs)
            positionUs = Math.max(0, periodDurationUs - 1);
        mediaPeriod.overridePreparePositionUs(positionUs);
    }

    /**
     * One-window, one-period timeline with unknown duration, dynamic and not seekable, flagged as
     * placeholder, standing in for the child until it reports content.
     */
    public static final class PlaceholderTimeline extends Timeline {
        public final MediaItem mediaItem;

        public PlaceholderTimeline(MediaItem mediaItem) {
            this.mediaItem = mediaItem;
        }

        @Override
        public int getWindowCount() {
            return 1;
        }

        @Override
        public Timeline.Window getWindow(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
            window.set(Timeline.Window.SINGLE_WINDOW_UID, mediaItem, null,
                    C.TIME_UNSET,
                    C.TIME_UNSET,
                    C.TIME_UNSET,
                    false, true, null, 0,
                    C.TIME_UNSET, 0, 0, 0);
            window.isPlaceholder = true;
            return window;
        }

        @Override
        public int getPeriodCount() {
            return 1;
        }

        @Override
        public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
            // Ids are filled only when setIds is true; the uid is placeholderUid, so it matches
            // the masked period uid used by MaskedTimeline.
            period.set(setIds ? Integer.valueOf(0) : null,
                    setIds ? MaskedTimeline.placeholderUid : null, 0,
                    C.TIME_UNSET, 0,
                    AdPlaybackState.NONE, true);
            return period;
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            // Identity comparison: only the shared placeholderUid object resolves to period 0.
            return uid == MaskedTimeline.placeholderUid ? 0 : -1;
        }

        @Override
        public Object getUidOfPeriod(int periodIndex) {
            return MaskedTimeline.placeholderUid;
        }
    }

    /**
     * Forwards to a wrapped timeline while rewriting two uids: a window uid equal to
     * maskedWindowUid reads as SINGLE_WINDOW_UID, and a period uid equal to periodUid reads as
     * placeholderUid. getIndexOfPeriod maps placeholderUid back, so lookups by the masked uid
     * still find the period.
     */
    public static final class MaskedTimeline extends ForwardingTimeline {

        /**
         * A fresh Object, equal only to itself and shared by every instance.
         */
        public static final Object placeholderUid = new Object();

        /**
         * Compared with window uids in getWindow.
         */
        public final Object maskedWindowUid;
        public final Object periodUid;

        public MaskedTimeline(Timeline timeline, Object maskedWindowUid, Object periodUid) {
            super(timeline);
            this.maskedWindowUid = maskedWindowUid;
            this.periodUid = periodUid;
        }

        public static MaskedTimeline createWithPlaceholder(MediaItem mediaItem) {
            return new MaskedTimeline(new PlaceholderTimeline(mediaItem), Timeline.Window.SINGLE_WINDOW_UID, placeholderUid);
        }

        public static MaskedTimeline create(Timeline timeline, Object maskedWindowUid, Object periodUid) {
            return new MaskedTimeline(timeline, maskedWindowUid, periodUid);
        }

        /**
         * Keeps the masked uids while replacing the content, so ids already handed out stay valid
         * across refreshes.
         */
        public MaskedTimeline withTimeline(Timeline timeline) {
            return new MaskedTimeline(timeline, maskedWindowUid, periodUid);
        }

        @Override
        public Timeline.Window getWindow(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
            timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
            if (Util.areEqual(window.uid, maskedWindowUid))
                window.uid = Timeline.Window.SINGLE_WINDOW_UID;
            return window;
        }

        @Override
        public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
            timeline.getPeriod(periodIndex, period, setIds);
            // Uids are rewritten only when ids were requested, since the period carries none
            // otherwise.
            if (Util.areEqual(period.uid, periodUid) && setIds)
                period.uid = placeholderUid;
            return period;
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            if (placeholderUid.equals(uid)) {
                // With no masked period uid, placeholderUid is looked up as is in the wrapped
                // timeline.
                if (periodUid != null) {
                    uid = periodUid;
                }
            }
            return timeline.getIndexOfPeriod(uid);
        }

        @Override
        public Object getUidOfPeriod(int periodIndex) {
            Object uid = timeline.getUidOfPeriod(periodIndex);
            return Util.areEqual(uid, periodUid) ? placeholderUid : uid;
        }

        public static Object getPeriodUid(MaskedTimeline maskedTimeline) {
            return maskedTimeline.periodUid;
        }

    }

}
