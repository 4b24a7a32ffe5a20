/*
 * Drives the albums tab and the album editor through MainActivity as a user would, by clicks,
 * dialogs and back presses. It then checks both the views and what AlbumDatabase stores. Albums
 * and videos are seeded straight through the DAOs, with empty files under the app's files folder.
 * Storage permission is granted before the activity is built. Because background work posts back
 * to the main thread, each step is followed by settle(). The "jobs" tests cover create, open,
 * remove, rename, delete, reorder and a rewarded unlock. The "rules" tests cover ad slots, empty
 * names and a move after a delete.
 */
package viet.dev.apps.videowpchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import viet.dev.apps.videowpchanger.activities.MainActivity;

/** The albums tab and the album editor, driven through MainActivity as a user taps them. */
@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {
    @org.junit.Rule
    public final FreshApp freshApp = new FreshApp();

    private MainActivity main;

    @Before
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(VideoUtils.getStoragePermissions());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlbumDatabase.getInstance(main);
    }

    // ---- helpers

    private void settle() {
        // Runs 12 rounds of idling with a 30 ms sleep, about 360 ms in all, and then idles once
        // more. It waits for a fixed time rather than polling, and stops early if interrupted.
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(30); } catch (InterruptedException e) { return; }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openHome() {
        settle();
        // Unlike the start in AdsTest, this expects btnStart to be present.
        main.findViewById(R.id.btnStart).performClick();
        settle();
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
    }

    private AlbumListFragment albumTab() {
        return (AlbumListFragment) ((HomeFragment) shown()).albumFragment;
    }

    private void back() {
        // Only the key-down is sent, and that alone is expected to go back.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
    }

    private static View row(RecyclerView rv, int position) {
        // A 4000-pixel height lays out every row, so the holder at any position used here exists.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private View albumRow(int position) {
        return row(albumTab().binding.rvAlbum, position);
    }

    private Dialog typeName(String name) {
        // Must be called while the name dialog is the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtName)).setText(name);
        dialog.findViewById(R.id.btnOk).performClick();
        settle();
        return dialog;
    }

    /**
     * The album name doubles as its folder name. Videos get positions in argument order, and
     * photoCount is set to the number of videos.
     */
    private long album(String name, String... videos) throws Exception {
        Album album = new Album(false);
        album.name = name;
        album.photoCount = videos.length;
        long id = AlbumDatabase.AlbumDao.insertAlbum(album);
        File dir = new File(main.getFilesDir(), name);
        dir.mkdirs();
        for (int i = 0; i < videos.length; i++) {
            new File(dir, videos[i]).createNewFile();
            AlbumDatabase.PhotoDao.insertPhoto(id, videos[i], dir.getPath(), i, 0, 0, 0);
        }
        return id;
    }

    private List<String> storedNames() {
        ArrayList<String> names = new ArrayList<>();
        // Passing -1 names no active album, so nothing is moved to the front.
        for (Album a : AlbumDatabase.AlbumDao.getAllAlbums(-1).normalAlbums) names.add(a.name);
        return names;
    }

    private List<String> videos(long albumId) {
        ArrayList<String> names = new ArrayList<>();
        AlbumData data = AlbumDatabase.PhotoDao.getPhotosByAlbum(main, albumId);
        // Guards against null album data so a deleted album yields an empty list.
        if (data != null && data.photos != null) {
            for (AlbumItem item : data.photos) if (!item.isPlaceholder()) names.add(item.fileName);
        }
        return names;
    }

    // ---- jobs

    @Test
    public void createProposesTheCountedNameAndListsTheAlbum() {
        openHome();
        albumTab().binding.btnAdd.performClick();
        settle();
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.edtName);
        // The proposed name is counted, starting at "Album 1".
        assertEquals("Album 1", name.getText().toString());
        typeName("Holidays");

        // Confirming the name opens the editor on the new album straight away.
        assertTrue(shown() instanceof EditAlbumFragment);
        assertEquals("Holidays", ((EditAlbumFragment) shown()).binding.titleText.getText().toString());
        assertTrue(storedNames().contains("Holidays"));
        back();
        TextView title = albumRow(0).findViewById(R.id.tvName);
        assertEquals("Holidays", title.getText().toString());
        // After one album is created, the counter reads 2, where 1 is the default when the key is
        // unset.
        assertEquals(2, main.getIntOr("vwp_count_num_album", 1));
    }

    @Test
    public void openListsTheVideosAndRemovesOne() throws Exception {
        long id = album("Trip", "a.mp4", "b.mp4", "c.mp4");
        openHome();
        // The row text comes from photoCount, which the helper set to 3.
        assertEquals("3 videos", ((TextView) albumRow(0).findViewById(R.id.tvNumPhoto)).getText().toString());
        albumRow(0).findViewById(R.id.ivThumb).performClick();
        settle();
        EditAlbumFragment editor = (EditAlbumFragment) shown();
        ArrayList<String> listed = new ArrayList<>();
        for (AlbumItem item : editor.photoAdapter.items) if (!item.isPlaceholder()) listed.add(item.fileName);
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "c.mp4"), listed);

        // Row 1 is b.mp4. Its menu opens a popup whose delete button removes it.
        row(editor.binding.recyclerView, 1).findViewById(R.id.menuButton).performClick();
        editor.popupBinding.deleteButton.performClick();
        settle();
        assertEquals(Arrays.asList("a.mp4", "c.mp4"), videos(id));
    }

    @Test
    public void renameStoresTheNewName() throws Exception {
        album("Trip", "a.mp4");
        openHome();
        albumRow(0).findViewById(R.id.ivThumb).performClick();
        settle();
        EditAlbumFragment editor = (EditAlbumFragment) shown();
        // The rename button lives in the popup opened by the more button.
        editor.binding.moreButton.performClick();
        editor.rcmBinding.renameButton.performClick();
        typeName("Beach");

        assertEquals("Beach", editor.binding.titleText.getText().toString());
        // A single stored name shows the album was renamed, not added.
        assertEquals(Arrays.asList("Beach"), storedNames());
    }

    @Test
    public void deleteAfterConfirmingRemovesTheAlbumAndItsVideos() throws Exception {
        // Gone is inserted last, so it has the larger id and is listed first in row 0.
        long keep = album("Keep", "k.mp4");
        long gone = album("Gone", "g1.mp4", "g2.mp4");
        openHome();
        albumRow(0).findViewById(R.id.btnDelete).performClick();
        settle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Nothing is removed until the positive button of the confirmation is pressed.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        assertEquals(Arrays.asList("Keep"), storedNames());
        // The album's videos go with it, while the other album keeps its one video.
        assertEquals(0, videos(gone).size());
        assertEquals(1, videos(keep).size());
        assertEquals(1, albumTab().albumAdapter.getItemCount());
    }

    @Test
    public void reorderMovesAVideoToTheTypedPosition() throws Exception {
        long id = album("Trip", "a.mp4", "b.mp4", "c.mp4");
        openHome();
        albumRow(0).findViewById(R.id.ivThumb).performClick();
        settle();
        EditAlbumFragment editor = (EditAlbumFragment) shown();
        // The position button used below is tapped only after select mode is turned on.
        editor.binding.selectModeToggle.setChecked(true);
        settle();
        row(editor.binding.recyclerView, 0).findViewById(R.id.positionButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.positionInput)).setText("3");
        dialog.findViewById(R.id.btnOk).performClick();
        settle();

        assertEquals(Arrays.asList("b.mp4", "c.mp4", "a.mp4"), videos(id));
    }

    @Test
    public void aFreeUserWithAnAlbumUnlocksTheNextByARewardedAd() throws Exception {
        // An album with no videos is still enough to reach the album limit.
        album("First");
        openHome();
        albumTab().binding.btnAdd.performClick();
        settle();
        AlertDialog limit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.msg_limit_album), ((TextView) limit.findViewById(android.R.id.message)).getText().toString());
        // The neutral button is the rewarded-ad choice. After it, the name dialog appears.
        limit.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        settle();
        typeName("Second");

        assertTrue(shown() instanceof EditAlbumFragment);
        assertEquals(new HashSet<>(Arrays.asList("First", "Second")), new HashSet<>(storedNames()));
    }

    // ---- rules

    @Test
    public void aMoveAmongAdSlotsLandsAtTheTypedPosition() throws Exception {
        long id = album("Trip", "a.mp4", "b.mp4", "c.mp4", "d.mp4");
        openHome();
        // The settings are changed after Home opens but before the editor opens, so the editor
        // lists its items with them and a slot lands at index 2.
        AdSettings.getInstance().setStartIndexNativeGrid(2);
        AdSettings.getInstance().setNumShowNativeGrid(2);
        albumRow(0).findViewById(R.id.ivThumb).performClick();
        settle();
        EditAlbumFragment editor = (EditAlbumFragment) shown();
        assertTrue(editor.photoAdapter.items.get(2).isPlaceholder());
        // The slot's cell has no wallpaper button.
        assertNull(row(editor.binding.recyclerView, 2).findViewById(R.id.setWallpaperButton));
        editor.binding.selectModeToggle.setChecked(true);
        settle();
        row(editor.binding.recyclerView, 0).findViewById(R.id.positionButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.positionInput)).setText("4");
        dialog.findViewById(R.id.btnOk).performClick();
        settle();

        assertEquals(Arrays.asList("b.mp4", "c.mp4", "d.mp4", "a.mp4"), videos(id));
        assertTrue(editor.photoAdapter.items.get(2).isPlaceholder());
    }

    @Test
    public void anEmptyNameIsRefused() {
        openHome();
        albumTab().binding.btnAdd.performClick();
        settle();
        // typeName("") also taps OK. The dialog stays open with a toast, and nothing is stored.
        Dialog dialog = typeName("");

        assertEquals(main.getString(R.string.empty_album_name), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(storedNames().isEmpty());
    }

    @Test
    public void aMoveAfterADeleteKeepsEveryAlbumOnce() throws Exception {
        album("A", "a.mp4");
        album("B", "b.mp4");
        album("C", "c.mp4");
        openHome();
        // Row 0 is C, the newest, so it is the album deleted.
        albumRow(0).findViewById(R.id.btnDelete).performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Set directly, so the play tap runs with the wallpaper counted as active.
        main.isWallpaperActive = true;
        // Row 1 is A, after B, once C is gone. The assertions below expect A first and each album
        // exactly once.
        albumRow(1).findViewById(R.id.btnPlay).performClick();
        settle();

        ArrayList<String> listed = new ArrayList<>();
        for (Album a : albumTab().albumAdapter.items) listed.add(a.name);
        ArrayList<String> held = new ArrayList<>();
        // The activity's album list must match the adapter's.
        for (Album a : main.getAlbums()) held.add(a.name);
        assertEquals(Arrays.asList("A", "B"), listed);
        assertEquals(Arrays.asList("A", "B"), held);
    }
}
