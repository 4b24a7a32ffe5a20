package viet.dev.apps.videowpchanger;

import java.util.ArrayList;

/** Active schedules, split into one-date schedules and repeating ones. */
public class ScheduleGroups {
    public ArrayList<Schedule> dateSchedules = new ArrayList<>();
    public ArrayList<Schedule> repeatingSchedules = new ArrayList<>();
}
