package viet.dev.apps.videowpchanger;

/** The schedule tab of HomeFragment, as Home calls it. */
public interface ScheduleListener {
    void refreshSchedule();

    void release();

    void setScheduleValue(int value);
}
