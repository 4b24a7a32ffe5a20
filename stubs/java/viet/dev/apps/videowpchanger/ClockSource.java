package viet.dev.apps.videowpchanger;

import android.util.Pair;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;

// Stand-in for the media player library's timeline: windows made of periods, times in µs.
public abstract class ClockSource {
    public abstract int getWindowCount();

    public abstract Window fillWindow(int windowIndex, Window window, long defaultPositionProjectionUs);

    public abstract int getPeriodCount();

    public abstract Period fillPeriod(int periodIndex, Period period, boolean setIds);

    public abstract int getIndexOfPeriod(Object uid);

    public abstract Object getUidOfPeriod(int periodIndex);

    public boolean isEmpty() {
        return getWindowCount() == 0;
    }

    public Window getWindow(int windowIndex, Window window) {
        return fillWindow(windowIndex, window, 0);
    }

    public Period getPeriod(int periodIndex, Period period) {
        return fillPeriod(periodIndex, period, false);
    }

    public Period getPeriodByUid(Object uid, Period period) {
        return fillPeriod(getIndexOfPeriod(uid), period, true);
    }

    /** The period uid and the position in it of a position in a window. */
    public Pair<Object, Long> getPeriodPosition(Window window, Period period, int windowIndex, long windowPositionUs) {
        getWindow(windowIndex, window);
        int periodIndex = window.firstPeriodIndex;
        long periodPositionUs = window.positionInFirstPeriodUs + windowPositionUs;
        fillPeriod(periodIndex, period, true);
        while (periodIndex < window.lastPeriodIndex && period.duration != Window.TIME_UNSET
                && periodPositionUs >= period.duration) {
            periodPositionUs -= period.duration;
            fillPeriod(++periodIndex, period, true);
        }
        return Pair.create(period.uid, periodPositionUs);
    }

    public static final class Window {
        public static final long TIME_UNSET = -9223372036854775807L;
        public static final Object SINGLE_WINDOW_UID = new Object();

        public Object uid;
        public MediaItem mediaItem;
        public boolean isPlaceholder;
        public long defaultPositionUs, durationUs, positionInFirstPeriodUs;
        public int firstPeriodIndex, lastPeriodIndex;

        public Window init(Object uid, MediaItem mediaItem, Object manifest, long presentationStartTimeMs,
                long windowStartTimeMs, long elapsedRealtimeEpochOffsetMs, boolean isSeekable,
                boolean isDynamic, MediaItem.LiveConfiguration liveConfiguration, long defaultPositionUs,
                long durationUs, int firstPeriodIndex, int lastPeriodIndex, long positionInFirstPeriodUs) {
            this.uid = uid;
            this.mediaItem = mediaItem;
            this.defaultPositionUs = defaultPositionUs;
            this.durationUs = durationUs;
            this.firstPeriodIndex = firstPeriodIndex;
            this.lastPeriodIndex = lastPeriodIndex;
            this.positionInFirstPeriodUs = positionInFirstPeriodUs;
            this.isPlaceholder = false;
            return this;
        }

        public long getDefaultPosition() {
            return defaultPositionUs;
        }
    }

    public static final class Period {
        public Object id, uid;
        public int windowIndex;
        public long duration, positionInWindowUs;
        public AdPlaybackState adPlaybackState;
        public boolean isPlaceholder;

        public Period set(Object id, Object uid, int windowIndex, long duration, long positionInWindowUs,
                AdPlaybackState adPlaybackState, boolean isPlaceholder) {
            this.id = id;
            this.uid = uid;
            this.windowIndex = windowIndex;
            this.duration = duration;
            this.positionInWindowUs = positionInWindowUs;
            this.adPlaybackState = adPlaybackState;
            this.isPlaceholder = isPlaceholder;
            return this;
        }

        public long getPositionInWindow() {
            return positionInWindowUs;
        }
    }
}
