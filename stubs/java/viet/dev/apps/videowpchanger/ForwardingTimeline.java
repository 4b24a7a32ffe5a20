package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's timeline that passes every call to another timeline.
public abstract class ForwardingTimeline extends ClockSource {
    public final ClockSource timeline;

    public ForwardingTimeline(ClockSource timeline) {
        this.timeline = timeline;
    }

    @Override
    public int getWindowCount() {
        return timeline.getWindowCount();
    }

    @Override
    public Window fillWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
        return timeline.fillWindow(windowIndex, window, defaultPositionProjectionUs);
    }

    @Override
    public int getPeriodCount() {
        return timeline.getPeriodCount();
    }

    @Override
    public Period fillPeriod(int periodIndex, Period period, boolean setIds) {
        return timeline.fillPeriod(periodIndex, period, setIds);
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        return timeline.getIndexOfPeriod(uid);
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        return timeline.getUidOfPeriod(periodIndex);
    }
}
