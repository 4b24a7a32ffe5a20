/*
 * Holds one schedule and the calendar logic around it: it either targets one album (wallpaperId,
 * imagePath) or all albums, and fires either on selected week days or on one date, optionally
 * yearly. Week days are kept as the weekDays flags with their count in repeatMode and as the
 * comma-joined daysText. toggleDay, setDate and parseDaysText change that state and then call
 * updateLabels, which rebuilds summary and detail from the activity's localized strings.
 * computeNextOccurrence and computePreviousOccurrence read daysText, not weekDays, so
 * updateDaysText must run after the flags change for them to see it.
 */
package viet.dev.apps.videowpchanger;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;

import viet.dev.apps.videowpchanger.activities.MainActivity;

/**
 * Serializable, so every non-transient field, weekDays and the label strings included, travels
 * with the object; WEEK_DAYS and WEEK_DAY_LABELS come from ScheduleConstants and are indexed in
 * step with weekDays.
 */
public class Schedule implements ScheduleConstants, Serializable {

    /**
     * -1 marks a schedule without a stored id; toKey then uses the prefix "N." instead of "U.".
     */
    public int scheduleId = -1;
    public String title;
    /**
     * 1: the schedule switches to its album (wallpaperId); 0: it goes through all albums. Stored
     * as column type; isActive treats only 1 as active.
     */
    public int status = 0;
    public boolean enabled = true;
    public boolean yearly, paused;

    /**
     * -1 together with an empty imagePath is what setAllAlbums(true) writes when the schedule
     * covers all albums.
     */
    public int wallpaperId = -1;
    public String imagePath;

    public int hour = 8, minute = 0;
    /**
     * month is zero-based like Calendar.MONTH, which is why formatDate and toKey print month + 1;
     * toggleDay zeroes all three while any week day is selected.
     */
    public int day, month, year;
    /**
     * One flag per week day, index i matching WEEK_DAYS[i] and WEEK_DAY_LABELS[i]; all seven start
     * selected to agree with repeatMode 7.
     */
    public boolean[] weekDays = new boolean[]{true, true, true, true, true, true, true};
    // Number of selected week days; 0 means a single date is used instead
    public int repeatMode = 7;
    /**
     * Written by updateLabels and reset by refreshDate; detail may hold a newline where summary
     * stays on one line.
     */
    public String summary, detail;
    /**
     * Comma-joined WEEK_DAYS values of the selected days with a trailing comma, written by
     * updateDaysText; empty or null means a date schedule.
     */
    public String daysText;
    public String extraData;
    // Stored by AlbumDatabase.ScheduleDao with the fields above (column autoDel)
    public boolean autoDelete;

    /**
     * Sets c to t at the schedule's time of day. For week-day schedules it then moves forward to
     * the first selected day, which is today if now is still before hour:minute and tomorrow
     * onward otherwise. Date schedules take their stored date, with the year from computeYear when
     * yearly. c is changed in place and its new time in ms is returned.
     */
    public long computeNextOccurrence(Calendar c, long t, int atWeekday, int nowY, int nowM, int nowD, int nowHour, int nowMinute) {
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (!TextUtils.isEmpty(daysText)) {
            int weekDayIx = 0;
            // If atWeekday is not among WEEK_DAYS, the search starts from index 0.
            for (int i = 0; i < WEEK_DAYS.length; i++)
                if (WEEK_DAYS[i] == atWeekday) {
                    weekDayIx = i;
                    break;
                }
            // Equal minutes count as reached, so a schedule at 08:00 checked at 08:00 skips today.
            int dayOffset = (nowHour > hour || (nowHour == hour && nowMinute >= minute)) ? 1 : 0;
            int searchingStartIndex = weekDayIx + dayOffset;
            // Wraps to 0 when today is the last entry and its time has passed.
            if (searchingStartIndex >= WEEK_DAYS.length) searchingStartIndex = 0;
            int i = searchingStartIndex, dayJump = dayOffset;
            // Example: today at index 2, schedule 08:00, now 09:30 gives dayOffset 1 and start 3;
            // if 3 is not selected and 4 is, the loop stops with dayJump 2 and c moves two days
            // ahead. If no selected day is found, the loop runs a full cycle and dayJump ends at
            // dayOffset plus WEEK_DAYS.length.
            do {
                if (daysText.contains(String.valueOf(WEEK_DAYS[i]))) break;
                i++;
                dayJump++;
                if (i >= WEEK_DAYS.length) i = 0;
            } while (i != searchingStartIndex);
            if (dayJump > 0)
                c.add(Calendar.DAY_OF_YEAR, dayJump);
        } else {
            // A yearly date gets this year or the next from computeYear; a one-time date keeps its
            // stored year even if that moment is past.
            c.set(Calendar.YEAR, yearly ? computeYear(nowY, nowM, nowD, nowHour, nowMinute) : year);
            c.set(Calendar.MONTH, month);
            c.set(Calendar.DAY_OF_MONTH, day);
        }
        return c.getTimeInMillis();
    }

    /**
     * Mirror of computeNextOccurrence that moves backward. For week-day schedules it finds the
     * latest selected day at or before now, counting today only when hour:minute has been reached.
     * Date schedules get resolveYear(nowY) as year. c is changed in place and its new time is
     * returned.
     */
    public long computePreviousOccurrence(Calendar c, long t, int atWeekday, int nowY, int nowHour, int nowMinute) {
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (!TextUtils.isEmpty(daysText)) {
            int weekDayIx = 0;
            for (int i = 0; i < WEEK_DAYS.length; i++)
                if (WEEK_DAYS[i] == atWeekday) {
                    weekDayIx = i;
                    break;
                }
            // -1 when today's time is still ahead, so the search starts from yesterday; at equal
            // minutes today counts as passed.
            int dayOffset = (nowHour < hour || (nowHour == hour && nowMinute < minute)) ? -1 : 0;
            int searchingStartIndex = weekDayIx + dayOffset;
            // Wraps to the last entry when today is index 0 and yesterday is needed.
            if (searchingStartIndex < 0) searchingStartIndex = WEEK_DAYS.length - 1;
            int i = searchingStartIndex, dayJump = dayOffset;
            // Example: today at index 2, schedule 08:00, now 07:00 gives dayOffset -1 and start 1;
            // if 1 is not selected and 0 is, the loop stops with dayJump -2 and c moves two days
            // back.
            do {
                if (daysText.contains(String.valueOf(WEEK_DAYS[i]))) break;
                dayJump--;
                i--;
                if (i < 0)
                    i = WEEK_DAYS.length - 1;
            } while (i != searchingStartIndex);
            if (dayJump < 0)
                c.add(Calendar.DAY_OF_YEAR, dayJump);
        } else {
            // resolveYear gives a yearly schedule the later of nowY and its stored year, and a
            // one-time schedule its stored year.
            c.set(Calendar.YEAR, resolveYear(nowY));
            c.set(Calendar.MONTH, month);
            c.set(Calendar.DAY_OF_MONTH, day);
        }
        return c.getTimeInMillis();
    }


    public Schedule() {
    }

    public Schedule(MainActivity a) {
        updateLabels(a);
    }

    /**
     * Copies field by field; weekDays is copied into the new instance's own array, so toggling
     * days on the copy leaves this schedule's flags unchanged.
     */
    public Schedule copy() {
        Schedule r = new Schedule();
        r.scheduleId = scheduleId;
        r.title = title;
        r.status = status;
        r.enabled = enabled;
        r.yearly = yearly;
        r.paused = paused;
        r.hour = hour;
        r.minute = minute;
        r.day = day;
        r.month = month;
        r.year = year;
        System.arraycopy(weekDays, 0, r.weekDays, 0, weekDays.length);
        r.repeatMode = repeatMode;
        r.daysText = daysText;
        r.wallpaperId = wallpaperId;
        r.imagePath = imagePath;
        r.extraData = extraData;
        r.summary = summary;
        r.detail = detail;
        return r;
    }

    /**
     * Rebuilds daysText from weekDays; for example, days 0 and 2 selected give WEEK_DAYS[0] + ","
     * + WEEK_DAYS[2] + ",". No selected day gives an empty string, which makes the schedule a date
     * schedule for isDateSchedule and both compute methods. A throwable is printed and leaves
     * daysText unchanged.
     */
    public void updateDaysText() {
        try {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < weekDays.length; i++)
                if (weekDays[i])
                    s.append(WEEK_DAYS[i]).append(",");
            daysText = s.toString();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Formats day-month-year with a two-digit day and month; for example, day 5 and month 8 give
     * "05-09-" followed by the year. The month < 9 test pads because month is stored zero-based.
     */
    public final StringBuilder formatDate() {
        StringBuilder a = new StringBuilder();
        if (day < 10) a.append(0);
        a.append(day);
        a.append("-");
        if (month < 9) a.append(0);
        a.append(month + 1);
        a.append("-").append(year);
        return a;
    }

    /**
     * Builds a string from the fields that define timing and state; for example, a new, enabled,
     * every-day, inactive schedule at 8:00 gives "N.A:1.8:0-Everyday-NWp". The prefix is "SwA:"
     * for a summary view, and otherwise "D.A:", "N.A:" or "U.A:", since the + "A:" binds only to
     * the non-summary branch. Minutes are not padded, and week days appear as index + 2, so
     * indexes 0 and 4 give "W:26".
     */
    public String toKey(boolean daily, boolean summaryView) {
        StringBuilder a = new StringBuilder();
        a.append(summaryView ? "SwA:" : (daily ? "D." : (scheduleId == -1 ? "N." : "U.")) + "A:");
        a.append((enabled ? 1 : 0) + ".");
        a.append(hour).append(":").append(minute).append("-");
        if (repeatMode > 0) {
            if (repeatMode == 7) a.append("Everyday");
            else {
                a.append("W:");
                for (int i = 0; i < weekDays.length; i++)
                    if (isDayChecked(i))
                        a.append(i + 2);
            }
        } else {
            a.append("D:").append(year).append("-").append(month + 1).append("-").append(day);
            if (yearly) a.append("Yearly");
        }
        a.append("-" + (isActive() ? "SwA" : "NWp"));
        return a.toString();
    }

    /**
     * Returns the stored year when it lies after nowYear. Otherwise it returns nowYear, or nowYear
     * + 1 when the stored month, day and time have already been reached this year. Example: stored
     * month 2, day 10, 08:00 and now month 2, day 10, 08:00 of nowYear give nowYear + 1, since
     * equal minutes count as reached.
     */
    public int computeYear(int nowYear, int currentMonth, int currentDay, int hourOfDay, int minute) {
        int foundYear = year > nowYear ? year : nowYear;
        if (foundYear == nowYear &&
                (currentMonth > month
                        || (currentMonth == month && currentDay > day)
                        || (currentMonth == month && currentDay == day && hourOfDay > hour)
                        || (currentMonth == month && currentDay == day && hourOfDay == hour && minute >= this.minute)
                ))
            foundYear = nowYear + 1;
        return foundYear;
    }

    public int resolveYear(int now) {
        return yearly ? Math.max(now, year) : year;
    }

    /**
     * Label resource for week-day index ix, read by updateLabels through getString.
     */
    public int getDayConstant(int ix) {
        return WEEK_DAY_LABELS[ix];
    }

    /**
     * Only status 1 counts; any other stored value reads as the all-albums mode.
     */
    public boolean isActive() {
        return status == 1;
    }

    /**
     * A schedule on a date (one-time or yearly) rather than on week days.
     */
    public boolean isDateSchedule() {
        return TextUtils.isEmpty(daysText);
    }

    public boolean isOneTime() {
        return !yearly && TextUtils.isEmpty(daysText);
    }

    /**
     * False only for a one-time or week-day schedule that covers all albums.
     */
    public boolean isPersistent() {
        return yearly || isActive();
    }

    /**
     * True for yearly schedules or when at least one week day is selected; only a one-time date
     * gives false.
     */
    public boolean isRepeating() {
        return yearly || repeatMode > 0;
    }

    public boolean isDayChecked(int dayIndex) {
        return weekDays[dayIndex];
    }

    /**
     * Works only on one-time date schedules; repeating ones return false untouched. It recomputes
     * year from the device clock through computeYear and, if the year changed, resets summary and
     * detail to the bare formatted date and returns true. For example, a date of the current year
     * that has already passed moves to next year.
     */
    public boolean refreshDate() {
        if (isRepeating()) return false;
        Calendar c = Calendar.getInstance();
        int newYear = computeYear(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
        if (newYear != year) {
            year = newYear;
            summary = detail = formatDate().toString();
            return true;
        }
        return false;
    }

    public void refreshSummaryIfOneTime(MainActivity a) {
        if (repeatMode == 0) updateLabels(a);
    }

    /**
     * Turns the schedule into a one-time date schedule by clearing every week-day flag and
     * repeatMode, then rebuilds the labels; daysText is left as it was.
     */
    public void setDate(MainActivity a, int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        Arrays.fill(weekDays, false);
        repeatMode = 0;
        updateLabels(a);
    }

    /**
     * Reverse of updateDaysText: it sets each weekDays flag from daysText and lowers repeatMode
     * once per unselected day. This assumes repeatMode still holds its initial 7; for example,
     * three selected days leave 7 - 4 = 3. An empty daysText clears all flags and sets repeatMode
     * to 0. A throwable is printed and stops the update where it occurred.
     */
    public void parseDaysText(MainActivity a) {
        try {
            if (!TextUtils.isEmpty(daysText)) {
                for (int i = 0; i < weekDays.length; i++) {
                    weekDays[i] = daysText.contains(String.valueOf(WEEK_DAYS[i]));
                    if (!weekDays[i]) repeatMode--;
                }
            } else {
                Arrays.fill(weekDays, false);
                repeatMode = 0;
            }
            updateLabels(a);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * For week-day schedules it shows the every-day label when all seven are selected, and "first"
     * + range label + "last" for three or more consecutive days. Otherwise it shows a comma list
     * whose first three days form one line of detail and the rest a second line. Date schedules
     * show formatDate, with the every-year label appended when yearly, on one line in summary and
     * after a newline in detail.
     */
    public void updateLabels(MainActivity a) {
        if (repeatMode > 0) { //Recurring schedule
            StringBuilder rngPart = null;
            StringBuilder always = new StringBuilder();
            String rngFrom = null, rngTo = null;
            boolean rngAllowed = false, gapSeen = false;
            // Count of selected days met so far; it decides whether the next day and its comma go
            // to always (the first three) or to rngPart (the fourth onward).
            int validDay = 0;
            for (int i = 0; i < weekDays.length; i++)
                if (isDayChecked(i)) {
                    rngTo = a.getString(getDayConstant(i));
                    if (rngFrom == null) {
                        rngFrom = rngTo;
                        rngAllowed = true;
                    }
                    // The comma before the fourth day still lands in always, because validDay is 3
                    // at that point. So always ends with "," and detail breaks after it, e.g.
                    // "A,B,C,\nD,E", while summary reads "A,B,C,D,E".
                    if (validDay > 0) {
                        if (validDay > 3) {
                            if (rngPart == null) rngPart = new StringBuilder();
                            rngPart.append(",");
                        } else
                            always.append(",");
                    }
                    if (validDay >= 3) {
                        if (rngPart == null) rngPart = new StringBuilder();
                        rngPart.append(rngTo);
                    } else always.append(rngTo);
                    validDay++;
                    // A selected day that follows an unselected one after the first selection
                    // breaks the run, so rngAllowed stays true only for one unbroken block. Days 1
                    // to 4 give a range, while days 0, 1 and 3 give a list; days 6 and 0 are not
                    // joined across the week's end.
                    if (gapSeen) rngAllowed = false;
                } else if (validDay > 0)
                    gapSeen = true;
            StringBuilder s = null;
            if (validDay > 0) {
                if (validDay == 7) {
                    s = new StringBuilder();
                    s.append(a.getString(R.string.lbl_every_day));
                } else if (rngAllowed && validDay > 2) {
                    s = new StringBuilder();
                    s.append(rngFrom);
                    s.append(a.getString(R.string.lbl_from_to_weekday));
                    s.append(rngTo);
                }
                if (s != null) {
                    summary = detail = s.toString();
                    return;
                }
            }
            if (rngPart != null) {
                summary = always.toString() + rngPart;
                detail = always.append("\n").append(rngPart).toString();
            } else {
                summary = detail = always.toString();
            }
        } else {
            StringBuilder date = formatDate();
            if (yearly) {
                String dateText = date.toString();
                String everyYear = a.getString(R.string.lbl_every_year);
                summary = dateText + everyYear;
                detail = dateText + "\n" + everyYear;
            } else
                summary = detail = date.toString();
        }
    }

    /**
     * true makes the schedule cover all albums and drops its album and image; false only sets
     * status 1 and keeps the current wallpaperId and imagePath.
     */
    public void setAllAlbums(boolean allAlbums) {
        if (allAlbums) {
            status = 0;
            wallpaperId = -1;
            imagePath = "";
        } else {
            status = 1;
        }
    }

    @Override
    public String toString() {
        return "EntitySchedule{" + "id=" + scheduleId + ", yearly=" + yearly + ", time=" + daysText + " " + year + "-" + month + "-" + day + " " + hour + ":" + minute + "'}";
    }

    /**
     * The new flag value produced by ^= decides whether repeatMode goes up or down. While any day
     * stays selected, the date fields are zeroed. When the last day is cleared, the schedule
     * becomes a one-time date for today, or for tomorrow if hour:minute has already been reached
     * (equal minutes count). daysText is not rebuilt here.
     */
    public void toggleDay(MainActivity a, int ix) {
        if (weekDays[ix] ^= true)
            repeatMode++;
        else
            repeatMode--;

        if (repeatMode > 0) { //Recurring schedule
            year = month = day = 0;
        } else { //One time alarm
            Calendar c = Calendar.getInstance();
            // These locals shadow the fields, hence the explicit this. on the schedule's own time.
            int hour = c.get(Calendar.HOUR_OF_DAY), minute = c.get(Calendar.MINUTE);
            if (hour > this.hour || (hour == this.hour && minute >= this.minute))
                c.add(Calendar.DAY_OF_YEAR, 1); //Move to the next day if today's time has already passed
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
        }
        updateLabels(a);
    }

}
