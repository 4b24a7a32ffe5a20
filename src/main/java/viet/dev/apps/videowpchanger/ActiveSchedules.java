/*
 * Tracks active schedule ids against their next run times: reload rebuilds the map from the
 * database with every time reset to 0, while update and setNextTime fill in one id at a time.
 */
package viet.dev.apps.videowpchanger;

import android.content.Context;

import java.util.HashMap;

/**
 * The wallpaper schedules MainActivity follows: the id of each active schedule and its next run
 * time in ms (0 until known).
 */
public class ActiveSchedules {
    public final HashMap<Integer, Long> nextRunTimes = new HashMap<>();

    public void update(int scheduleId, long nextTime) {
        setNextTime(scheduleId, nextTime);
    }

    public void setNextTime(int scheduleId, long nextTime) {
        nextRunTimes.put(scheduleId, nextTime);
    }

    /**
     * Queries the database on each call and does not look at nextRunTimes.
     */
    public boolean hasPending(Context context) {
        ScheduleGroups groups = AlbumDatabase.ScheduleDao.getActiveSchedules(context);
        return !groups.dateSchedules.isEmpty() || !groups.repeatingSchedules.isEmpty();
    }

    public void reload(Context context) {
        ScheduleGroups groups = AlbumDatabase.ScheduleDao.getActiveSchedules(context);
        // Clearing first drops ids that are no longer active; an id found in both groups ends up
        // as a single entry.
        nextRunTimes.clear();
        for (Schedule schedule : groups.dateSchedules) {
            nextRunTimes.put(schedule.scheduleId, 0L);
        }
        for (Schedule schedule : groups.repeatingSchedules) {
            nextRunTimes.put(schedule.scheduleId, 0L);
        }
    }
}
