package viet.dev.apps.videowpchanger;

import java.util.Calendar;

/**
 * Week days of a schedule, index 0 = Sunday to 6 = Saturday, as Calendar day constants and as
 * label resources.
 */
public interface ScheduleConstants {
    int[] WEEK_DAYS = {Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY,
            Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY};
    int[] WEEK_DAY_LABELS = {R.string.lbl_sunday, R.string.lbl_monday, R.string.lbl_tuesday,
            R.string.lbl_wednesday, R.string.lbl_thursday, R.string.lbl_friday, R.string.lbl_saturday};
}
