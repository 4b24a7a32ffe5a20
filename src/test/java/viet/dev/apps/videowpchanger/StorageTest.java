/*
 * Drives the storage screens against a small file tree that is written under the emulated external
 * storage before each test. The tests cover the folder scan, folder browsing and re-sorting,
 * turning a folder into an album, and the picker that adds videos to an album. start opens Home
 * through the splash and past Welcome. waitFor polls while background work finishes, and the tap
 * helpers lay out a RecyclerView before clicking one of its rows. Results are read from the
 * fragments' own fields and adapters.
 */
package viet.dev.apps.videowpchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import viet.dev.apps.videowpchanger.activities.MainActivity;
import viet.dev.apps.videowpchanger.activities.SplashActivity;

/**
 * Videos from the device's storage: the scan of a tree the test makes, browsing it, adding videos
 * to an album, and one-folder albums.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    @org.junit.Rule
    public final FreshApp freshApp = new FreshApp();

    /**
     * Set in makeStorage; the album test compares paths with it.
     */
    private File movies;

    /** Movies: a (300 B, oldest), b (100 B, newest), c (200 B) and Trip/d; DCIM/e; Docs holds no video. */
    @Before
    public void makeStorage() throws IOException {
        File root = Environment.getExternalStorageDirectory();
        movies = new File(root, "Movies");
        // Times are 10 s apart, so by date the Movies videos run b (newest), c, a (oldest); by
        // size b 100, c 200, a 300; by name a, b, c.
        long now = System.currentTimeMillis();
        video(new File(movies, "a.mp4"), 300, now - 30000);
        video(new File(movies, "b.mp4"), 100, now - 10000);
        video(new File(movies, "c.mp4"), 200, now - 20000);
        video(new File(movies, "Trip/d.mp4"), 50, now);
        video(new File(root, "DCIM/e.mp4"), 10, now);
        // A non-video file, so Docs must not appear as a video folder.
        video(new File(root, "Docs/notes.txt"), 10, now);
    }

    private static void video(File file, int size, long modified) throws IOException {
        // Makes missing folders such as Trip or DCIM first; the file holds size zero bytes.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        // Set after the write, since writing would update the time again.
        file.setLastModified(modified);
    }

    private static void grantStorage() {
        // Grants the exact set the app asks for, so its own permission check passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(VideoUtils.getStoragePermissions());
    }

    /** The launcher start, past Welcome to Home. */
    private static MainActivity start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Uses the intent the splash started, as the system would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        idle();
        // Welcome shows only on a first start, so Start is tapped only if it is there.
        if (shown(main) instanceof WelcomeFragment) {
            main.findViewById(R.id.btnStart).performClick();
            idle();
        }
        return main;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The scan and the database work run off the main thread; their answers come back on it. */
    private static void waitFor(BooleanSupplier done) {
        // Up to 500 rounds of 20 ms, about 10 s, idling the main looper each time so results
        // posted back from worker threads are delivered; the final assert fails the test on
        // timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try { Thread.sleep(20); } catch (InterruptedException e) { break; }
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
    }

    private static View cell(RecyclerView list, int position) {
        // A detached list has no size, so it is measured and laid out at 480 by 4000 px to make
        // rows bind; without that, findViewHolderForAdapterPosition has no holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapRow(RecyclerView list, int position) {
        tap(cell(list, position));
    }

    private static void tapThumb(RecyclerView list, int position) {
        tap(cell(list, position).findViewById(R.id.ivThumb));
    }

    /** A user taps only what is shown. */
    private static void tap(View view) {
        // performClick would fire on a hidden view too, so visibility is checked first.
        assertTrue(view.isShown());
        view.performClick();
        idle();
    }

    private static List<String> names(List<? extends MediaItem> items) {
        List<String> names = new ArrayList<>();
        for (MediaItem item : items) {
            // Placeholder items are skipped, so indexOf gives a position among names only, which
            // equals the adapter position only when no placeholder comes before it.
            if (!(item instanceof PlaceholderItem)) {
                names.add(item.getName());
            }
        }
        return names;
    }

    private static int indexOf(List<? extends MediaItem> items, String name) {
        return names(items).indexOf(name);
    }

    // ---- the jobs

    @Test
    public void scanBrowseAndSortFoldersThenMakeAndSortOneFolderAlbum() {
        grantStorage();
        MainActivity main = start();
        // Sort type 1 is set before the folder screen opens, and it puts DCIM before Movies at the
        // root.
        main.setSortType(1);
        main.showSelectFolder();
        idle();
        SelectFolderFragment folders = (SelectFolderFragment) shown(main);
        // The scan runs off the main thread; loading turns false once its result is shown.
        waitFor(() -> !folders.loading);

        // Only the folders that hold videos, with their own and their subtree's counts.
        assertEquals(List.of("DCIM", "Movies"), names(folders.folderAdapter.items));
        // Movies is second: its own count 3 is a, b and c, and its total 4 adds Trip/d; Docs is
        // absent because it holds no video.
        ScanFolder moviesFolder = (ScanFolder) folders.folderAdapter.items.get(1);
        assertEquals(3, moviesFolder.getMediaCount());
        assertEquals(4, moviesFolder.getTotalCount());

        // Opening Movies lists the subfolder Trip before its videos; row 0 then enters Trip, and
        // btnUp returns to Movies.
        tapRow(folders.binding.rvFolders, 1);
        assertEquals(List.of("Trip", "a.mp4", "b.mp4", "c.mp4"), names(folders.folderAdapter.items));
        tapRow(folders.binding.rvFolders, 0);
        assertEquals(List.of("d.mp4"), names(folders.folderAdapter.items));
        tap(folders.binding.btnUp);
        assertEquals(List.of("Trip", "a.mp4", "b.mp4", "c.mp4"), names(folders.folderAdapter.items));

        // Size ascending (5) re-sorts the tree and reopens the same folder.
        folders.applySortType(5);
        waitFor(() -> !folders.loading);
        // By size: b (100 B), c (200 B), a (300 B), with Trip still first.
        assertEquals(List.of("Trip", "b.mp4", "c.mp4", "a.mp4"), names(folders.folderAdapter.items));

        // The album is named by the folder's absolute path, and the one-folder editor opens.
        tap(folders.binding.btnCreateAlbum);
        Album album = main.getOtherAlbums().get(0);
        assertEquals(movies.getAbsolutePath(), album.name);
        // The cover is the first video, at index 0 of the album's videos (Trip is not one).
        assertEquals(0, album.currentIndex);
        // The cover follows the size order just applied, not the name order.
        assertEquals(new File(movies, "b.mp4").getAbsolutePath(), album.currentPath);

        EditOneFolderFragment editor = (EditOneFolderFragment) shown(main);
        // Three rows: Movies' own videos, with Trip/d.mp4 left out.
        waitFor(() -> editor.photoAdapter.getItemCount() == 3);
        assertEquals("b.mp4", editor.photoAdapter.getItem(0).fileName);
        // Only the album editor wires a cell's buttons; here none shows.
        assertFalse(cell(editor.binding.recyclerView, 0).findViewById(R.id.menuButton).isShown());
        // Name descending (2).
        editor.onSortSelected(2);
        waitFor(() -> editor.photoAdapter.getItemCount() == 3);
        List<String> order = new ArrayList<>();
        for (AlbumItem item : editor.photoAdapter.items) {
            order.add(item.fileName);
        }
        assertEquals(List.of("c.mp4", "b.mp4", "a.mp4"), order);
        // The sort chosen in the editor is stored on the album object itself.
        assertEquals(2, album.sortType);
    }

    @Test
    public void addVideosToAnAlbumAfterTheStoragePermission() {
        // No grantStorage here, so opening the picker has to ask for the permission first.
        MainActivity main = start();
        Album[] made = new Album[1];
        // made[0] is read on the next line, so the callback must have run before createAlbum
        // returns.
        main.createAlbum("Holiday", album -> made[0] = album);
        main.openAlbumEdit(made[0]);
        idle();
        EditAlbumFragment editAlbum = (EditAlbumFragment) shown(main);
        // The editor's add button opens an options panel, and that panel's own add button starts
        // the picker.
        tap(editAlbum.binding.addButton);
        tap(editAlbum.optionsBinding.addButton);

        // The picker waits for the permission; the user grants it.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Only the first requested permission is compared.
        assertEquals(VideoUtils.getStoragePermissions()[0], request.requestedPermissions[0]);
        grantStorage();
        // Robolectric does not deliver a permission result by itself, so the test grants it and
        // calls the activity's handler as the system would.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        SelectPhotoFragment picker = (SelectPhotoFragment) shown(main);
        // isBusy is true while the picker loads storage.
        waitFor(() -> !picker.isBusy);

        RecyclerView list = picker.binding.recyclerView;
        // Movies is opened by tapping its row; a and c are picked by tapping their thumbnails, not
        // their rows.
        tapRow(list, indexOf(picker.adapter.items, "Movies"));
        tapThumb(list, indexOf(picker.adapter.items, "a.mp4"));
        tapThumb(list, indexOf(picker.adapter.items, "c.mp4"));
        assertEquals(2, picker.selectedCount);
        tap(picker.binding.btnAdd);
        // Waits for any toast; the next line checks that it is the added message with the count 2.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_added_photos_to_album, 2), ShadowToast.getTextOfLatestToast());
        // The database holds exactly the two picked videos for the new album.
        assertEquals(2, AlbumDatabase.PhotoDao.getPhotosByAlbum(main, made[0].id).photos.size());

        // Back in the picker, the videos already in the album can't be picked again.
        main.openSelectPhotos(made[0]);
        idle();
        SelectPhotoFragment again = (SelectPhotoFragment) shown(main);
        waitFor(() -> !again.isBusy);
        tapRow(again.binding.recyclerView, indexOf(again.adapter.items, "Movies"));
        // Tapping a video that is already in the album shows the already-selected toast and adds
        // nothing.
        tapThumb(again.binding.recyclerView, indexOf(again.adapter.items, "a.mp4"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_already_selected), ShadowToast.getTextOfLatestToast());
        assertEquals(0, again.selectedCount);
    }

    // ---- rules

    /** A folder's subfolder videos don't count: picking its 3 own videos checks the select-all box. Clear keeps it. */
    @Test
    public void selectAllBoxCountsOnlyTheFoldersOwnVideos() {
        grantStorage();
        MainActivity main = start();
        // albumNamed makes an empty album for the picker to add to.
        main.openSelectPhotos(albumNamed(main, "Box"));
        idle();
        SelectPhotoFragment picker = (SelectPhotoFragment) shown(main);
        waitFor(() -> !picker.isBusy);
        RecyclerView list = picker.binding.recyclerView;
        tapRow(list, indexOf(picker.adapter.items, "Movies"));
        for (String name : List.of("a.mp4", "b.mp4", "c.mp4")) {
            tapThumb(list, indexOf(picker.adapter.items, name));
        }
        assertTrue(picker.binding.btnSelectAll.isSelected());
        // Cleared, select-all is still there to tap.
        tap(picker.binding.btnClear);
        assertEquals(0, picker.selectedCount);
        assertTrue(picker.binding.btnSelectAll.isShown());
    }

    /** With ad slots in the grid, a path into the third folder survives a re-sort and leads back up. */
    @Test
    public void sortKeepsTheOpenFolderPathAndBackGoesToItsParent() throws IOException {
        // A fourth video folder, so the root holds DCIM, Movies and Clips.
        video(new File(Environment.getExternalStorageDirectory(), "Clips/f.mp4"), 10, System.currentTimeMillis());
        // Set before start, so the picker's grid is built with ad slots.
        AdSettings.getInstance().setStartIndexNativeGrid(1);
        AdSettings.getInstance().setNumShowNativeGrid(2);
        grantStorage();
        MainActivity main = start();
        main.setSortType(1);
        main.openSelectPhotos(albumNamed(main, "Path"));
        idle();
        SelectPhotoFragment picker = (SelectPhotoFragment) shown(main);
        waitFor(() -> !picker.isBusy);
        RecyclerView list = picker.binding.recyclerView;
        // Movies is third among the names, and the test then taps adapter row 2.
        assertEquals(2, indexOf(picker.adapter.items, "Movies"));
        tapRow(list, 2);
        tapRow(list, indexOf(picker.adapter.items, "Trip"));
        // Re-sorting inside Movies/Trip reloads storage but keeps that path open, so only d.mp4
        // shows.
        picker.changeSortType(6);
        waitFor(() -> !picker.isBusy);
        assertEquals(List.of("d.mp4"), names(picker.adapter.items));
        tap(picker.binding.btnBack);
        // Back goes up one level to Movies, now in order a, c, b: oldest first by the times set in
        // makeStorage.
        assertEquals(List.of("Trip", "a.mp4", "c.mp4", "b.mp4"), names(picker.adapter.items));
        // Re-sorted by name descending inside Movies, back shows the root in the new order.
        picker.changeSortType(2);
        waitFor(() -> !picker.isBusy);
        tap(picker.binding.btnBack);
        // M, D, C is name descending, and back from Movies lands on the root.
        assertEquals(List.of("Movies", "DCIM", "Clips"), names(picker.adapter.items));
    }

    /**
     * Returns null unless createAlbum calls back before it returns.
     */
    private static Album albumNamed(MainActivity main, String name) {
        Album[] made = new Album[1];
        main.createAlbum(name, album -> made[0] = album);
        return made[0];
    }
}
