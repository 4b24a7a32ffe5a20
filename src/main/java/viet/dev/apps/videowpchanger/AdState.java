package viet.dev.apps.videowpchanger;

import android.content.Context;

import java.util.HashMap;

/**
 * The wallpaper schedules MainActivity follows: the id of each active schedule and its next run
 * time in ms (0 until known).
 */
public class AdState {
    public final HashMap<Integer, Long> pendingItems = new HashMap<>();

    public void update(int scheduleId, long nextTime) {
        setNextTime(scheduleId, nextTime);
    }

    public void setNextTime(int scheduleId, long nextTime) {
        pendingItems.put(scheduleId, nextTime);
    }

    public boolean hasPending(Context context) {
        ScheduleGroups groups = AlbumDatabase.ScheduleDao.getActiveSchedules(context);
        return !groups.dateSchedules.isEmpty() || !groups.repeatingSchedules.isEmpty();
    }

    public void reload(Context context) {
        ScheduleGroups groups = AlbumDatabase.ScheduleDao.getActiveSchedules(context);
        pendingItems.clear();
        for (Schedule schedule : groups.dateSchedules) {
            pendingItems.put(schedule.scheduleId, 0L);
        }
        for (Schedule schedule : groups.repeatingSchedules) {
            pendingItems.put(schedule.scheduleId, 0L);
        }
    }
}
