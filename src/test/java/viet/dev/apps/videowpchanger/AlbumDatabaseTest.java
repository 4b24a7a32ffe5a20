/*
 * Writes albums, album videos and schedules through AlbumDatabase's static DAOs, then reads them
 * back and checks what comes back. Before each test, a MainActivity is built and the database
 * instance is obtained for it. The assertions pin down the grouping and order of albums, the order
 * of videos by stored position along with the per-folder name sets, and which schedules count as
 * active.
 */
package viet.dev.apps.videowpchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import viet.dev.apps.videowpchanger.activities.MainActivity;

/** Albums, album videos and schedules stored and read back through AlbumDatabase as MainActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class AlbumDatabaseTest {
    @org.junit.Rule
    public final FreshApp freshApp = new FreshApp();

    private MainActivity activity;

    @Before
    public void open() {
        // The instance is obtained for this activity before any static DAO call below.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlbumDatabase.getInstance(activity);
    }

    @Test
    public void albumsComeBackInTheirGroupsWithTheActiveOneFirst() {
        // The constructor flag decides the group. The false albums come back in normalAlbums and
        // the true one in sortAlbums.
        Album a = new Album(false);
        a.name = "Holidays";
        a.photoCount = 2;
        long idA = AlbumDatabase.AlbumDao.insertAlbum(a);
        Album b = new Album(false);
        b.name = "Pets";
        long idB = AlbumDatabase.AlbumDao.insertAlbum(b);
        Album folder = new Album(true);
        folder.name = "/sdcard/Movies";
        folder.sortType = 3;
        AlbumDatabase.AlbumDao.insertSortedAlbum(folder);
        // The rename happens after insertion, so the read shows whether updateTitle was stored.
        AlbumDatabase.AlbumDao.updateTitle(idB, "Cats");

        // idB is larger than idA, so newest-first order alone would put Cats first. Passing idA as
        // the active album brings Holidays to index 0.
        AlbumGroups all = AlbumDatabase.AlbumDao.getAllAlbums(idA);

        // Newest first (ids descending), with the active album moved to the front; the app's own
        // first album is older than both.
        assertEquals(idA, all.normalAlbums.get(0).id);
        assertEquals("Holidays", all.normalAlbums.get(0).name);
        assertEquals(2, all.normalAlbums.get(0).photoCount);
        assertEquals(idB, all.normalAlbums.get(1).id);
        assertEquals("Cats", all.normalAlbums.get(1).name);
        assertEquals(1, all.sortAlbums.size());
        assertEquals("/sdcard/Movies", all.sortAlbums.get(0).name);
        assertEquals(3, all.sortAlbums.get(0).sortType);
    }

    @Test
    public void albumVideosComeBackInOrderWithTheirFolders() throws Exception {
        Album album = new Album(false);
        album.name = "Trip";
        long albumId = AlbumDatabase.AlbumDao.insertAlbum(album);
        File dir = new File(activity.getFilesDir(), "trip");
        dir.mkdirs();
        // Videos are inserted in reverse, 2, 1, 0, each with its position i. Reading back v0, v1,
        // v2 shows the order follows position, not insertion.
        for (int i = 2; i >= 0; i--) {
            new File(dir, "v" + i + ".mp4").createNewFile();
            AlbumDatabase.PhotoDao.insertPhoto(albumId, "v" + i + ".mp4", dir.getPath(), i, 0, 0, 0);
        }

        AlbumData data = AlbumDatabase.PhotoDao.getPhotosByAlbum(activity, albumId);

        ArrayList<String> names = new ArrayList<>();
        for (AlbumItem item : data.photos) {
            if (!item.isPlaceholder()) names.add(item.fileName);
        }
        assertEquals(Arrays.asList("v0.mp4", "v1.mp4", "v2.mp4"), names);
        // filesByFolder maps each folder path to the set of file names stored from it.
        assertEquals(new HashSet<>(names), data.filesByFolder.get(dir.getPath()));
        // getPhotoAt(albumId, 1) picks position 1, v1.mp4, and its path joins the folder and the
        // name.
        assertEquals(new File(dir, "v1.mp4").getPath(), AlbumDatabase.PhotoDao.getPhotoAt(albumId, 1).path);
    }

    @Test
    public void schedulesComeBackWithTheirDaysAndAlbumAndOnlyEnabledOnesAreActive() {
        Schedule weekly = new Schedule();
        weekly.hour = 7;
        // Days 1 and 3 are set, which isDayChecked confirms after the read.
        weekly.weekDays = new boolean[]{false, true, false, true, false, false, false};
        weekly.repeatMode = 2;
        weekly.updateDaysText();
        weekly.setAllAlbums(false);
        weekly.wallpaperId = 7;
        weekly.imagePath = "Trip";
        AlbumDatabase.ScheduleDao.insertSchedule(activity, weekly);
        Schedule once = new Schedule();
        once.hour = 9;
        // A dated, non-repeating schedule. It is expected to come back in dateSchedules with year
        // 2030.
        once.setDate(activity, 2030, 0, 5);
        once.updateDaysText();
        AlbumDatabase.ScheduleDao.insertSchedule(activity, once);
        Schedule off = new Schedule();
        off.hour = 6;
        // A disabled schedule is stored but must stay out of both active groups.
        off.enabled = false;
        off.updateDaysText();
        AlbumDatabase.ScheduleDao.insertSchedule(activity, off);

        ArrayList<Schedule> all = new ArrayList<>();
        // getAllSchedules fills the given list and reports true.
        assertTrue(AlbumDatabase.ScheduleDao.getAllSchedules(activity, all));
        ScheduleGroups active = AlbumDatabase.ScheduleDao.getActiveSchedules(activity);

        // The default schedule (8:00, inactive) is added once, on the first read.
        assertEquals(4, all.size());
        // The weekly schedule sits at index 1, which puts the added default ahead of it.
        Schedule read = all.get(1);
        assertEquals(7, read.hour);
        assertTrue(read.isDayChecked(1) && read.isDayChecked(3) && !read.isDayChecked(0));
        assertTrue(read.isActive());
        assertEquals(7, read.wallpaperId);
        assertEquals("Trip", read.imagePath);
        // One repeating schedule (weekly) and one dated schedule (once) are active. The disabled
        // one and the inactive default are left out.
        assertEquals(1, active.repeatingSchedules.size());
        assertEquals(7, active.repeatingSchedules.get(0).hour);
        assertEquals(1, active.dateSchedules.size());
        assertEquals(2030, active.dateSchedules.get(0).year);
    }
}
