package viet.dev.apps.videowpchanger;

/** The schedule tab of HomeFragment, as Home calls it. */
public interface ScheduleListener {
    void refreshSchedule();

    void onAlbumsLoaded();

    void setScheduleValue(int scheduleId);
}
