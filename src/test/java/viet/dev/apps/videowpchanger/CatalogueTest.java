/*
 * Tests the recommended video catalogue end to end against a local HTTP server that serves files
 * from a temp directory. serveCatalogue writes 150 catalogue entries, two video files and a config
 * naming them, points the "config_url" preference at the server and sets a store installer;
 * serveConfig can replace the config during a test. browse launches Home, lets the delayed config
 * fetch and import run, and checks the first 120-item page. The tests build on it to pick
 * categories, preview and save a video, add it to albums, and check that a failed category update
 * keeps the old data, with waitFor alternating looper time and real sleeps.
 */
package viet.dev.apps.videowpchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import viet.dev.apps.videowpchanger.activities.MainActivity;
import viet.dev.apps.videowpchanger.secrets.SecretUtils;

/**
 * The recommended catalogue: a catalogue made here, served by the ContentServer stand-in together
 * with the config that names it, which the app downloads through the setting "config_url".
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    /**
     * Applied around each test; fetchImportPickAndStartAgain also calls its before() directly to
     * start over as a later process would.
     */
    @org.junit.Rule
    public final FreshApp freshApp = new FreshApp();

    /**
     * 150 entries against a first page of 120: browse expects 120 shown, and one requestLoad
     * brings the grid to all 150.
     */
    private static final int ITEMS = 150;
    /**
     * The same bytes serve as every clip, and their length goes into each entry's "l" field so the
     * stated size matches what is served.
     */
    private static final byte[] VIDEO = "not really a video, but bytes to save".getBytes(StandardCharsets.UTF_8);

    private File root;
    private ContentServer server;
    private MainActivity main;

    @Before
    public void serveCatalogue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        root = Files.createTempDirectory("catalogue").toFile();
        JSONArray actions = new JSONArray();
        for (int i = 1; i <= ITEMS; i++) {
            // Entry i gets id "v"+i, "p" i and file clip<i>.mp4 under "videos"; for i = 150 that
            // is clip150.mp4, which the first test expects at position 0.
            actions.put(new JSONObject().put("db", i).put("v", 0).put("id", "v" + i).put("t", 1).put("p", i)
                    .put("s", "videos").put("n", "clip" + i).put("e", "mp4").put("nT", "clip" + i).put("eT", "jpg")
                    .put("l", VIDEO.length).put("w", 720).put("h", 1280).put("d", 10));
        }
        write("data/nature0.json", new JSONObject().put("typeData", 0).put("actionAdd", actions).toString().getBytes(StandardCharsets.UTF_8));
        // Only the two highest-numbered clips exist on the server, so opening any other entry
        // fails to download; the last test relies on that.
        write("videos/clip150.mp4", VIDEO);
        write("videos/clip149.mp4", VIDEO);
        server = ContentServer.start(root);
        // Config version 5 with the one category at data version 0, whose file is
        // data/nature0.json.
        serveConfig(5, category(0, "data/nature0.json"));
        // Set before any launch, so the start's fetch downloads config.json from this server.
        PreferenceStore.getInstance(app).putString("config_url", server.getBaseUrl() + "config.json");

        // A store install, as the installer check reads it: categories past the first need it.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        shadowOf(app).grantPermissions(VideoUtils.getStoragePermissions());
    }

    /** The config file on the server: the catalogue's address and its categories. */
    private void serveConfig(int version, String categories) throws Exception {
        // The storage url array holds just the server root, so an entry's address becomes root
        // plus "videos/clip<i>.mp4"; both array values are stored as JSON text strings.
        write("config.json", new JSONObject().put("ERC_CONFIG_VERSION_DOUBLE", version)
                .put(AdConfigKey.ERC_ENC_URL_PHOTO_RCM_INFO_JS_ARR.key, new JSONArray().put(server.getBaseUrl()).toString())
                .put(AdConfigKey.ERC_ENC_DATA_RCM_PHOTO_JS_ARR.key, categories).toString().getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void stopServer() {
        // Stops the server that serveCatalogue started for this test.
        server.stop();
    }

    private void write(String path, byte[] bytes) throws Exception {
        File file = new File(root, path);
        // Creates data/ and videos/ on first use; for config.json the parent is the root itself.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
    }

    /** One category "Nature" of the given server version, its data file at path. */
    private String category(int version, String path) throws Exception {
        // Only the path is encrypted; storageType and name go in as plain values.
        JSONObject source = new JSONObject().put("path", encode(path)).put("storageType", 0).put("name", "stub");
        // sources is keyed by the version as a string, so version 1 looks its source up under "1".
        return new JSONArray().put(new JSONObject().put("id", 1).put("key", "nature").put("title", "Nature")
                .put("version", version).put("sources", new JSONObject().put(String.valueOf(version), new JSONArray().put(source)))).toString();
    }

    /** Paths in the config are hidden with the key of this run (the native-helper stand-in's). */
    private static String encode(String text) throws Exception {
        SecretUtils secrets = SecretUtils.getInstance();
        // Loads the keys this run's app uses, so the app decrypts the path back to the plain text
        // written here.
        secrets.loadKeys(RuntimeEnvironment.getApplication());
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key and IV are read from SecretUtils' private fields keySpec and ivSpec by
        // reflection, so renaming either field breaks this helper.
        cipher.init(Cipher.ENCRYPT_MODE, (SecretKeySpec) field(secrets, "keySpec"), (IvParameterSpec) field(secrets, "ivSpec"));
        // NO_WRAP keeps the Base64 text on one line with no line breaks inside the JSON string.
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Starts the app from the launcher, on Home's Videos tab. */
    private VideoRcmFragment launch() {
        main = SettingsTest.launchHome();
        // Casts the fragment in mainFrameContent to HomeFragment and its videoFragment to
        // VideoRcmFragment; the test fails with a ClassCastException if launch shows anything
        // else.
        return (VideoRcmFragment) ((HomeFragment) shown(main)).videoFragment;
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
    }

    /** Lets the background work and the main thread's short delays run until done. */
    private static void waitFor(BooleanSupplier done) {
        // At most 400 rounds of 10 ms looper time plus 50 ms real sleep, about 20 s of wall clock,
        // before the final assert fails.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try { Thread.sleep(50); } catch (InterruptedException e) { break; }
        }
        // One last idle runs anything posted just as the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private static int videos(BaseGridAdapter<FolderItem> adapter) {
        int n = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Counts only entries whose isSlot is false, so slot cells in the grid are left out.
            if (!adapter.getItem(i).isSlot) n++;
        }
        return n;
    }

    private static String title(VideoRcmFragment videos) {
        return videos.binding.albumTitle.getText().toString();
    }

    /**
     * A first start: the Videos tab shows the downloaded list, empty. The config the start
     * downloads names the catalogue; once imported, the tab moves to its category: 120 videos.
     */
    private VideoRcmFragment browse() {
        VideoRcmFragment videos = launch();
        assertEquals(main.getString(R.string.title_rcm_downloaded), title(videos));
        assertTrue(videos.binding.emptyView.isShown());
        // The start fetches its config 500 ms in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // rcmLoading turning false is not enough on its own; the adapter must also hold the full
        // 120-entry page.
        waitFor(() -> !main.rcmLoading && videos(videos.rcmAdapter) == 120);
        // All 150 imported rows are in the database even though only 120 are shown.
        assertEquals(ITEMS, AlbumDatabase.DataRcmDao.countRecords(0, 1));
        assertEquals("Nature", title(videos));
        assertFalse(videos.binding.emptyView.isShown());
        return videos;
    }

    /** Opens the category list and taps a row. */
    private static void pick(VideoRcmFragment videos, int row) {
        assertTrue(videos.binding.toggleView.isShown());
        // Each control is asserted shown before use, so a hidden toggle or list fails the test
        // instead of a click doing nothing.
        videos.binding.toggleView.performClick();
        assertTrue(videos.binding.albumList.isShown());
        videos.binding.albumList.performItemClick(null, row, row + 1);
    }

    @Test
    public void fetchImportPickAndStartAgain() throws Exception {
        VideoRcmFragment videos = browse();
        // Newest index first, addresses built from the served storage url.
        FolderItem first = videos.rcmAdapter.getItem(0);
        // Entry 150 has the highest "p", so newest-first puts clip150 at position 0, and its url
        // joins the served storage root with its folder and name.
        assertEquals("clip150.mp4", first.getFileName());
        assertEquals(server.getBaseUrl() + "videos/clip150.mp4", first.url);

        // The list's rows: the downloaded list by its name, then the category; a pick changes it.
        pick(videos, 0);
        // Exactly two rows: the downloaded list and the single category in the served config.
        assertEquals(2, videos.albumAdapter.getCount());
        assertEquals(main.getString(R.string.title_rcm_downloaded), videos.albumAdapter.getItem(0).title);
        assertEquals("Nature", videos.albumAdapter.getItem(1).title);
        waitFor(() -> videos.binding.emptyView.isShown());
        assertEquals(main.getString(R.string.title_rcm_downloaded), title(videos));
        // Nothing has been saved yet, so the downloaded list is empty.
        assertEquals(0, videos.rcmAdapter.getItemCount());
        pick(videos, 1);
        waitFor(() -> videos(videos.rcmAdapter) == 120);
        assertEquals("Nature", title(videos));

        // Loads the next page: the remaining 30 entries bring the grid to all 150.
        videos.requestLoad();
        waitFor(() -> !videos.isLoading);
        assertEquals(ITEMS, videos(videos.rcmAdapter));

        // A later start (a new process) shows the cached first page of the category.
        freshApp.before();
        VideoRcmFragment again = launch();
        waitFor(() -> again.rcmAdapter.getItemCount() > 0);
        assertEquals("Nature", title(again));
        // Only the first page of 120, not the 150 shown after requestLoad.
        assertEquals(120, videos(again.rcmAdapter));
        assertFalse(again.binding.emptyView.isShown());
    }

    /** Opens a video: it is cached in the tmp folder and played from there. */
    private VideoDetailRcmFragment open(FolderItem item) {
        main.openVideoDetailSynced(item);
        // Waits until the detail fragment is in the main frame and its player has been set.
        waitFor(() -> shown(main) instanceof VideoDetailRcmFragment && ((VideoDetailRcmFragment) shown(main)).player != null);
        return (VideoDetailRcmFragment) shown(main);
    }

    /** A free user saves after the rewarded ad. */
    private static void save(VideoDetailRcmFragment detail) {
        detail.runSaveFlow();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the most recent dialog as the unlock prompt; its neutral button is the one this
        // flow clicks before saving.
        AlertDialog unlock = (AlertDialog) ShadowDialog.getLatestDialog();
        unlock.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Done once the entity reports the video as downloaded.
        waitFor(() -> detail.videoEntity.isDownloaded());
    }

    @Test
    public void previewSaveAfterRewardAndAddToAlbum() throws Exception {
        AlbumDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Made directly in the database before launch, so the add flow's album list has it at
        // position 0.
        Album album = new Album(false);
        album.name = "Mine";
        album.id = AlbumDatabase.AlbumDao.insertAlbum(album);
        VideoDetailRcmFragment detail = open(browse().rcmAdapter.getItem(0));
        // clip150 is one of the two files on the server, so the preview is cached in the tmp
        // folder and the player's item points at that local file.
        File cached = new File(main.getTmpFolderFile(), "clip150.mp4");
        assertTrue(cached.exists());
        assertEquals(Uri.fromFile(cached), detail.player.getCurrentMediaItem().localConfiguration.uri);

        save(detail);
        assertTrue(new File(main.getFolderFile(), "clip150.mp4").exists());
        // Saving moves the file: it now exists in the saved folder and the tmp copy is gone.
        assertFalse(cached.exists());
        waitFor(() -> main.getTotalDownloaded() == 1);

        detail.runAddFlow();
        shadowOf(Looper.getMainLooper()).idle();
        // Waits for the album dialog's binding and for row 0 to be bound before clicking it.
        waitFor(() -> main.albumDialogBinding != null && main.albumDialogBinding.rvAlbums.findViewHolderForAdapterPosition(0) != null);
        main.albumDialogBinding.rvAlbums.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> AlbumDatabase.PhotoDao.photoExists(album.id, "clip150.mp4", main.getFolderPath()));
    }

    /** The album editor's "add downloaded videos" lists the saved videos only, and adds them. */
    @Test
    public void albumEditorAddsSavedVideos() {
        save(open(browse().rcmAdapter.getItem(0)));
        Album[] made = new Album[1];
        // made[0] is read on the next line, so this relies on the callback having run before
        // createAlbum returns.
        main.createAlbum("Picked", album -> made[0] = album);
        main.openAlbumEdit(made[0]);
        shadowOf(Looper.getMainLooper()).idle();
        EditAlbumFragment editor = (EditAlbumFragment) shown(main);
        assertTrue(editor.binding.addButton.isShown());
        editor.binding.addButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.optionsBinding.recommendButton.isShown());
        editor.optionsBinding.recommendButton.performClick();
        waitFor(() -> shown(main) instanceof SelectPhotoRcmFragment && ((SelectPhotoRcmFragment) shown(main)).adapter.getItemCount() > 0);
        SelectPhotoRcmFragment select = (SelectPhotoRcmFragment) shown(main);
        // Exactly one video is listed: the one saved above, not the other catalogue entries.
        assertEquals(1, videos(select.adapter));
        // Position of the saved video: 1 when a slot cell comes first, otherwise 0.
        int saved = select.adapter.getItem(0).isSlot ? 1 : 0;
        assertEquals("clip150.mp4", select.adapter.getItem(saved).getFileName());
        waitFor(() -> select.binding.rvPhotos.findViewHolderForAdapterPosition(saved) != null);
        // Clicks the image of the bound cell at that position, which the next assert shows selects
        // it.
        View cell = ((PhotoItemBinding) ((PhotoViewHolder) select.binding.rvPhotos.findViewHolderForAdapterPosition(saved)).binding).ivPhoto;
        assertTrue(cell.isShown());
        cell.performClick();
        assertEquals(1, select.adapter.getSelectedCount());

        select.binding.btnAdd.performClick();
        waitFor(() -> AlbumDatabase.PhotoDao.photoExists(made[0].id, "clip150.mp4", main.getFolderPath()));
        assertEquals(1, AlbumDatabase.AlbumDao.getAlbum(made[0].id).photoCount);
    }

    @Test
    public void failedDownloadLeavesTheCatalogueAsItWas() throws Exception {
        browse();
        // The next config moves the category to version 1, whose data file is not on the server.
        serveConfig(6, category(1, "data/nature1.json"));
        main.fetchDbConfig(true);
        // db_config_ver reaching 6 shows the new config itself was taken even though its data
        // failed.
        waitFor(() -> PreferenceStore.getInstance(main).getLong("db_config_ver", 0L) == 6);
        waitFor(() -> !main.needRefreshRcm && !main.rcmLoading);
        assertEquals(ITEMS, AlbumDatabase.DataRcmDao.countRecords(0, 1));
        // The category still has version 0, all 150 rows and a full 120-item first page.
        assertEquals(0, main.getAllRecommendItems().get(1).currentVersion);
        assertEquals(120, AlbumDatabase.DataRcmDao.queryItemsPaged(main, main.getAllRecommendItems().get(1), 120, 0).items.size());

        // A video the server lacks is never cached, so it can't be saved.
        FolderItem missing = AlbumDatabase.DataRcmDao.queryItemsPaged(main, main.getAllRecommendItems().get(1), 120, 0).items.get(5);
        main.openVideoDetailSynced(missing);
        // Waits until the download attempt has ended and no tasks remain.
        waitFor(() -> shown(main) instanceof VideoDetailRcmFragment && main.downloadTasks.isEmpty());
        VideoDetailRcmFragment detail = (VideoDetailRcmFragment) shown(main);
        // No player was created, since nothing was cached.
        assertEquals(null, detail.player);
        detail.runSaveFlow();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(main.getFolderFile(), missing.getFileName()).exists());
        // A blank RecommendItem gives null items, not an empty list.
        assertEquals(null, AlbumDatabase.DataRcmDao.queryItemsPaged(main, new RecommendItem(), 120, 0).items);
    }
}
