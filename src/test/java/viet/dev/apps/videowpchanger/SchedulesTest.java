/*
 * Checks schedules three ways. The first drives Home's schedule tab and the editor through clicks
 * and compares the result with the schedule table. The second starts the live wallpaper engine
 * with a due one-time schedule and fires the alarm it sets. The third calls computeNextOccurrence
 * directly with fixed dates. The screen tests read the table through stored after each step and
 * take the tab again from Home after each return from the editor. Months use Calendar's zero-based
 * numbering, so month 5 is June, and weekDays index 0 is Sunday.
 */
package viet.dev.apps.videowpchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import viet.dev.apps.videowpchanger.activities.MainActivity;
import viet.dev.apps.videowpchanger.activities.SplashActivity;
import viet.dev.apps.videowpchanger.live.MyWallpaperService;

/** Schedules: the list and editor on Home, a due schedule on the wallpaper, the next-run rules. */
@RunWith(RobolectricTestRunner.class)
public class SchedulesTest {

    @org.junit.Rule
    public final FreshApp freshApp = new FreshApp();

    private static void idle() {
        // Unlike a single idle, this sleeps 10 ms before each of 50 idles. Work on other threads
        // thus has up to about half a second to post its results to the main looper, and the next
        // idle runs them.
        for (int i = 0; i < 50; i++) {
            try { Thread.sleep(10); } catch (InterruptedException e) { break; }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the app past Welcome and shows Home's schedule tab. */
    private static ScheduleFragment openScheduleTab(MainActivity[] out) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Main is built from the intent Splash asked to start.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        idle();
        // Clicked without a null check: each test starts fresh, so Welcome is expected to be
        // shown.
        main.findViewById(R.id.btnStart).performClick();
        idle();
        // The activity is handed back through the one-element array, because the method's return
        // value is the tab.
        out[0] = main;
        return scheduleTab(main);
    }

    private static ScheduleFragment scheduleTab(MainActivity main) {
        HomeFragment home = (HomeFragment) shown(main);
        // Page 3 of Home's pager is the schedule tab. The fragment is read from Home's field only
        // after the page change has been idled.
        home.binding.viewPager.setCurrentItem(3);
        idle();
        return (ScheduleFragment) home.scheduleFragment;
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
    }

    private static ArrayList<Schedule> stored(MainActivity main) {
        ArrayList<Schedule> list = new ArrayList<>();
        // Fills the given list from the table. The index-based checks below depend on the order of
        // this list.
        AlbumDatabase.ScheduleDao.getAllSchedules(main, list);
        return list;
    }

    private static RecyclerView.ViewHolder row(ScheduleFragment tab, int position) {
        RecyclerView rv = tab.binding.rvSchedule;
        // In a test, a RecyclerView gets no layout pass of its own. Measuring it and laying it out
        // at 1000 by 2000 pixels creates the view holders; without that,
        // findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void createEditSwitchAndDeleteThroughTheScreen() {
        MainActivity[] out = new MainActivity[1];
        ScheduleFragment tab = openScheduleTab(out);
        MainActivity main = out[0];
        // The default schedule (8:00 every day, off) is listed.
        assertEquals(1, tab.schedules.size());

        // Create: 21:30 on Monday and Friday, all albums.
        tab.binding.btnAdd.performClick();
        idle();
        EditScheduleFragment edit = (EditScheduleFragment) shown(main);
        // The wheel values are set directly, and the editor reads them when Save is clicked.
        edit.binding.hourWheel.setValue(21);
        edit.binding.minuteWheel.setValue(30);
        // The assertions below show that a new schedule starts with every day on. Clicking these
        // five days turns them off and leaves Monday (1) and Friday (5).
        for (android.view.View day : new android.view.View[]{edit.binding.btnSunday, edit.binding.btnTuesday,
                edit.binding.btnWednesday, edit.binding.btnThursday, edit.binding.btnSaturday}) {
            day.performClick();
        }
        edit.binding.btnSave.performClick();
        idle();
        tab = scheduleTab(main);
        assertEquals(2, tab.schedules.size());
        // Index 1, because in the stored list 21:30 comes after the default schedule at 8:00.
        Schedule created = stored(main).get(1);
        assertEquals(21, created.hour);
        assertEquals(30, created.minute);
        // A newly created schedule is saved switched on, unlike the default one.
        assertTrue(created.enabled);
        assertTrue(created.isDayChecked(1) && created.isDayChecked(5) && !created.isDayChecked(0));

        // Edit: the row opens the editor; moved to 6:05 and saved off.
        row(tab, 1).itemView.performClick();
        idle();
        edit = (EditScheduleFragment) shown(main);
        edit.binding.hourWheel.setValue(6);
        edit.binding.minuteWheel.setValue(5);
        edit.binding.swEnabled.setChecked(false);
        edit.binding.btnSave.performClick();
        idle();
        tab = scheduleTab(main);
        // Now at index 0, since 6:05 comes before the default 8:00. The unchanged scheduleId shows
        // the row was updated rather than added.
        Schedule edited = stored(main).get(0);
        assertEquals(created.scheduleId, edited.scheduleId);
        assertEquals(6, edited.hour);
        assertFalse(edited.enabled);

        // Switch on from the list.
        ((android.widget.CompoundButton) row(tab, 0).itemView.findViewById(R.id.swEnabled)).setChecked(true);
        idle();
        assertTrue(stored(main).get(0).enabled);

        // Delete: from the editor, after the confirmation.
        row(tab, 0).itemView.performClick();
        idle();
        edit = (EditScheduleFragment) shown(main);
        edit.binding.btnDelete.performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After confirming, only the default schedule is left, in both the table and the tab.
        idle();
        assertEquals(1, stored(main).size());
        assertEquals(1, scheduleTab(main).schedules.size());
    }

    /** A save the database refuses keeps the editor open with an error instead of the success notice. */
    @Test
    public void aRefusedSaveKeepsTheEditorOpen() {
        MainActivity[] out = new MainActivity[1];
        ScheduleFragment tab = openScheduleTab(out);
        MainActivity main = out[0];
        // The trigger makes SQLite abort every insert into tblSchedule with the message 'full', so
        // saving a new schedule fails.
        AlbumDatabase.getDatabase().execSQL("CREATE TRIGGER refuse BEFORE INSERT ON tblSchedule BEGIN SELECT RAISE(ABORT, 'full'); END");
        assertTrue(tab.binding.btnAdd.isShown());
        tab.binding.btnAdd.performClick();
        idle();
        EditScheduleFragment edit = (EditScheduleFragment) shown(main);
        assertTrue(edit.binding.btnSave.isShown());
        edit.binding.btnSave.performClick();
        idle();
        // The editor fragment is still the one shown: the failed save did not navigate back.
        assertSame(edit, shown(main));
        assertEquals(main.getString(R.string.msg_has_error), ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored(main).size());
    }

    @Test
    public void dueScheduleSwitchesTheAlbumAndAOneTimeOneTurnsOff() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceStore pref = PreferenceStore.getInstance(context);
        // Called only to create the database that the static DAO calls below write to. The result
        // is not kept.
        AlbumDatabase.getInstance(context);
        File folder = new File(context.getFilesDir(), "videos");
        folder.mkdirs();
        long[] ids = new long[2];
        for (int a = 0; a < 2; a++) {
            Album album = new Album(false);
            album.name = "A" + a;
            album.photoCount = 1;
            ids[a] = AlbumDatabase.AlbumDao.insertAlbum(album);
            // Each album gets one empty .mp4 file on disk and one photo row pointing at it,
            // matching photoCount 1.
            new File(folder, a + ".mp4").createNewFile();
            AlbumDatabase.PhotoDao.insertPhoto(ids[a], a + ".mp4", folder.getPath(), 0, 0, 0, 0);
        }
        // Album 0 is the current album, so a switch to album 1 shows up in this preference.
        pref.putAll(new PrefLong("vwp_current_id_album", ids[0]));
        // A one-time schedule for album 1, tomorrow at this time.
        Calendar c = Calendar.getInstance();
        // Tomorrow at the current hour and minute lies in the future, so the schedule is still
        // pending when the engine starts.
        c.add(Calendar.DAY_OF_YEAR, 1);
        Schedule schedule = new Schedule();
        schedule.hour = c.get(Calendar.HOUR_OF_DAY);
        schedule.minute = c.get(Calendar.MINUTE);
        // Not all albums: the schedule names a single album through wallpaperId.
        schedule.setAllAlbums(false);
        schedule.wallpaperId = (int) ids[1];
        // With no weekday chosen and a year, month and day set, this is a dated one-time schedule.
        schedule.weekDays = new boolean[7];
        schedule.year = c.get(Calendar.YEAR);
        schedule.month = c.get(Calendar.MONTH);
        schedule.day = c.get(Calendar.DAY_OF_MONTH);
        schedule.updateDaysText();
        // Inserted straight into the table using the DAO's own column mapping, bypassing the
        // editor.
        AlbumDatabase.getDatabase().insert("tblSchedule", null, AlbumDatabase.ScheduleDao.toContentValues(schedule));

        // The wallpaper starts and sets the alarm.
        MyWallpaperService service = Robolectric.setupService(MyWallpaperService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        // The system attaches a set wallpaper's engine (not a preview) before onCreate.
        java.lang.reflect.Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        // allocateInstance builds the wrapper without running any constructor, so no system
        // objects are needed to make it. Its fields stay at their default values.
        Object wrapper = ((sun.misc.Unsafe) f.get(null)).allocateInstance(
                Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper"));
        ReflectionHelpers.setField(engine, "mIWallpaperEngine", wrapper);
        // The SurfaceHolder argument is passed as null.
        engine.onCreate(null);
        idle();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The alarm the engine set and the stored next-run time must be the same instant.
        assertEquals(alarm.triggerAtTime, pref.getLong("vwp_time_publish_next", 0L));

        // The alarm goes off while the wallpaper is hidden; the change shows with it.
        alarm.operation.send();
        // Sending the PendingIntent fires it at once, without waiting for its trigger time.
        idle();
        // Becoming visible is when the pending change is applied, so the album check has to come
        // after this call.
        engine.onVisibilityChanged(true);
        idle();
        assertEquals(ids[1], pref.getLong("vwp_current_id_album", -1L));
        // The one-time schedule has run, so it is no longer among the active dated schedules.
        assertTrue(AlbumDatabase.ScheduleDao.getActiveSchedules(context).dateSchedules.isEmpty());
    }

    // ---- Next runs (computeNextOccurrence as the wallpaper calls it)

    private static long next(Schedule s, int y, int m, int d, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // Seconds are set to 0, but milliseconds keep the current clock's value, so "now" can be
        // up to 999 ms past the minute. at() zeroes them, so exact equality requires
        // computeNextOccurrence to build its result from the date fields.
        c.set(y, m, d, hour, minute, 0);
        // Passes the same instant both as a Calendar and split into day of week, year, month, day,
        // hour and minute.
        return s.computeNextOccurrence(c, c.getTimeInMillis(), c.get(Calendar.DAY_OF_WEEK), y, m, d, hour, minute);
    }

    private static long at(int y, int m, int d, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(y, m, d, hour, minute, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void weekdaysRunTodayUntilTheTimeThenOnTheNextChosenDay() {
        Schedule s = new Schedule();
        s.hour = 8;
        s.weekDays = new boolean[]{false, true, false, true, false, false, false}; // Monday, Wednesday
        // weekDays here is {Sun, Mon, Tue, Wed, Thu, Fri, Sat}, and only Monday and Wednesday are
        // true.
        s.updateDaysText();
        // Monday 2 June 2025.
        assertEquals(at(2025, 5, 2, 8, 0), next(s, 2025, 5, 2, 7, 59));
        // At exactly 8:00 on Monday, today's run counts as passed, so the next run is Wednesday 4
        // June.
        assertEquals(at(2025, 5, 4, 8, 0), next(s, 2025, 5, 2, 8, 0));
        // Saturday wraps to Monday.
        assertEquals(at(2025, 5, 9, 8, 0), next(s, 2025, 5, 7, 12, 0));
    }

    @Test
    public void aDateRunsOnItsDayAndAPastOneStaysPast() {
        Schedule s = new Schedule();
        s.hour = 9;
        s.weekDays = new boolean[7];
        s.updateDaysText();
        s.year = 2025;
        s.month = 2;
        s.day = 10;
        // From 1 January, the date 10 March 2025 (month 2) at 9:00 lies ahead and is returned.
        assertEquals(at(2025, 2, 10, 9, 0), next(s, 2025, 0, 1, 12, 0));
        // From 1 July that date has passed, yet the same instant comes back: a one-time date is
        // not moved forward.
        assertEquals(at(2025, 2, 10, 9, 0), next(s, 2025, 6, 1, 12, 0));
    }

    @Test
    public void aYearlyDateRollsToNextYearOnceReached() {
        Schedule s = new Schedule();
        s.hour = 9;
        s.weekDays = new boolean[7];
        s.updateDaysText();
        s.yearly = true;
        s.year = 2020;
        s.month = 2;
        s.day = 10;
        // The stored year 2020 is not used. One minute before the time on 10 March 2025 gives that
        // same day.
        assertEquals(at(2025, 2, 10, 9, 0), next(s, 2025, 2, 10, 8, 59));
        // At exactly 9:00 the date counts as reached, so it rolls to 10 March 2026.
        assertEquals(at(2026, 2, 10, 9, 0), next(s, 2025, 2, 10, 9, 0));
    }
}
