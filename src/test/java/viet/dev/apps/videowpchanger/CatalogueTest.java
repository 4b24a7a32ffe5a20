package viet.dev.apps.videowpchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import viet.dev.apps.videowpchanger.activities.MainActivity;
import viet.dev.apps.videowpchanger.activities.SplashActivity;
import viet.dev.apps.videowpchanger.secrets.SecretUtils;

/**
 * The recommended catalogue: a catalogue made here, served by the ContentServer stand-in, which
 * the config keys point the app at.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    @org.junit.Rule
    public final FreshApp freshApp = new FreshApp();

    private static final int ITEMS = 150;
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
            actions.put(new JSONObject().put("db", i).put("v", 0).put("id", "v" + i).put("t", 1).put("p", i)
                    .put("s", "videos").put("n", "clip" + i).put("e", "mp4").put("nT", "clip" + i).put("eT", "jpg")
                    .put("l", VIDEO.length).put("w", 720).put("h", 1280).put("d", 10));
        }
        write("data/nature0.json", new JSONObject().put("typeData", 0).put("actionAdd", actions).toString().getBytes(StandardCharsets.UTF_8));
        write("videos/clip150.mp4", VIDEO);
        write("videos/clip149.mp4", VIDEO);
        server = ContentServer.start(root);

        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.android.vending", "com.android.vending");
        shadowOf(app).grantPermissions(VideoUtils.getStoragePermissions());
        main = launch();
        // The two config keys, set as applyFromSource sets them from a fetched config.
        main.saveRcmInfo(new JSONArray().put(server.getBaseUrl()).toString());
        setCategories(category(0, "data/nature0.json"));
    }

    private void setCategories(String json) {
        PreferenceStore.getInstance(main).putString(AdConfigKey.ERC_ENC_DATA_RCM_PHOTO_JS_ARR.key, json);
        main.needRefreshRcm = true;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void write(String path, byte[] bytes) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
    }

    /** One category "Nature" of the given server version, its data file at path. */
    private String category(int version, String path) throws Exception {
        JSONObject source = new JSONObject().put("path", encode(path)).put("storageType", 0).put("name", "stub");
        return new JSONArray().put(new JSONObject().put("id", 1).put("key", "nature").put("title", "Nature")
                .put("version", version).put("sources", new JSONObject().put(String.valueOf(version), new JSONArray().put(source)))).toString();
    }

    /** Paths in the config are hidden with the key of this run (the native-helper stand-in's). */
    private static String encode(String text) throws Exception {
        SecretUtils secrets = SecretUtils.getInstance();
        secrets.loadKeys(RuntimeEnvironment.getApplication());
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, (SecretKeySpec) field(secrets, "keySpec"), (IvParameterSpec) field(secrets, "ivSpec"));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static MainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        if (shown(main) instanceof WelcomeFragment) {
            main.findViewById(R.id.btnStart).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return main;
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(50); } catch (InterruptedException e) { break; }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private void fetchAndImport() {
        main.fetchRcmData("test");
        waitFor(() -> AlbumDatabase.DataRcmDao.countRecords(0, 1) == ITEMS);
        waitFor(() -> !main.rcmLoading);
    }

    private static int videos(VideoRcmFragment.RcmGridAdapter adapter) {
        int n = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (!adapter.getItem(i).isSlot) n++;
        }
        return n;
    }

    /** Fetched and imported, then the category picked in the Videos tab: 120 videos, then all. */
    private VideoRcmFragment browse() {
        fetchAndImport();
        VideoRcmFragment videos = (VideoRcmFragment) ((HomeFragment) shown(main)).videoFragment;
        videos.binding.toggleView.performClick();
        assertEquals(2, videos.albumAdapter.getCount());
        assertEquals("Nature", videos.albumAdapter.getItem(1).title);
        videos.binding.albumList.performItemClick(null, 1, 2);
        waitFor(() -> videos.rcmAdapter.getItemCount() > 0);
        assertEquals("Nature", videos.binding.albumTitle.getText().toString());
        assertEquals(120, videos(videos.rcmAdapter));
        return videos;
    }

    @Test
    public void fetchImportAndBrowseTwoPages() {
        VideoRcmFragment videos = browse();
        // Newest index first, addresses built from the served storage url.
        FolderItem first = videos.rcmAdapter.getItem(0);
        assertEquals("clip150.mp4", first.getFileName());
        assertEquals(server.getBaseUrl() + "videos/clip150.mp4", first.url);

        videos.requestLoad();
        waitFor(() -> !videos.isLoading);
        assertEquals(ITEMS, videos(videos.rcmAdapter));
    }

    @Test
    public void previewSaveAfterRewardAndAddToAlbum() throws Exception {
        AlbumDatabase.getInstance(main);
        Album album = new Album(false);
        album.name = "Mine";
        album.id = AlbumDatabase.AlbumDao.insertAlbum(album);
        VideoRcmFragment videos = browse();
        FolderItem item = videos.rcmAdapter.getItem(0);
        main.openVideoDetailSynced(item);
        waitFor(() -> shown(main) instanceof VideoDetailRcmFragment && ((VideoDetailRcmFragment) shown(main)).player != null);
        VideoDetailRcmFragment detail = (VideoDetailRcmFragment) shown(main);
        File cached = new File(main.getTmpFolderFile(), "clip150.mp4");
        assertTrue(cached.exists());
        assertEquals(Uri.fromFile(cached), detail.player.getCurrentMediaItem().localConfiguration.uri);

        // A free user saves after the rewarded ad.
        detail.runSaveFlow();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog unlock = (AlertDialog) ShadowDialog.getLatestDialog();
        unlock.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        File saved = new File(main.getFolderFile(), "clip150.mp4");
        waitFor(() -> detail.videoEntity.isDownloaded());
        assertTrue(saved.exists());
        assertFalse(cached.exists());
        assertEquals(1, main.getTotalDownloaded());
        RecommendItem downloadedList = new RecommendItem();
        assertEquals("clip150.mp4", AlbumDatabase.DataRcmDao.queryItemsPaged(main, downloadedList, 120, 0).items.get(0).getFileName());

        detail.runAddFlow();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> main.albumDialogBinding != null && main.albumDialogBinding.rvAlbums.findViewHolderForAdapterPosition(0) != null);
        main.albumDialogBinding.rvAlbums.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> AlbumDatabase.PhotoDao.photoExists(album.id, "clip150.mp4", main.getFolderPath()));
    }

    @Test
    public void selectedItemsGoIntoTheAlbum() {
        AlbumDatabase.getInstance(main);
        Album album = new Album(false);
        album.name = "Picked";
        album.id = AlbumDatabase.AlbumDao.insertAlbum(album);
        browse();
        main.openSelectPhotoRcm(album);
        waitFor(() -> shown(main) instanceof SelectPhotoRcmFragment);
        SelectPhotoRcmFragment select = (SelectPhotoRcmFragment) shown(main);
        waitFor(() -> select.adapter.getItemCount() > 0);
        select.startLoad();
        waitFor(() -> !select.loading);
        assertEquals(ITEMS, countVideos(select.adapter));
        select.binding.rvPhotos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        select.binding.rvPhotos.layout(0, 0, 1080, 1920);
        int second = select.adapter.getItem(1).isSlot ? 2 : 1;
        tap(select, 0);
        tap(select, second);
        assertEquals(2, select.adapter.getSelectedCount());
        String secondName = select.adapter.getItem(second).getFileName();

        select.binding.btnAdd.performClick();
        waitFor(() -> AlbumDatabase.PhotoDao.photoExists(album.id, secondName, main.getFolderPath()));
        assertTrue(AlbumDatabase.PhotoDao.photoExists(album.id, "clip150.mp4", main.getFolderPath()));
        Album stored = AlbumDatabase.AlbumDao.getAlbum(album.id);
        assertEquals(2, stored.photoCount);
        assertEquals(0, stored.currentIndex);
    }

    private static void tap(SelectPhotoRcmFragment select, int position) {
        ((PhotoItemBinding) ((PhotoViewHolder) select.binding.rvPhotos.findViewHolderForAdapterPosition(position)).binding).ivPhoto.performClick();
    }

    private static int countVideos(SelectPhotoRcmFragment.PhotoRcmAdapter adapter) {
        int n = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (!adapter.getItem(i).isSlot) n++;
        }
        return n;
    }

    @Test
    public void failedDownloadLeavesTheCatalogueAsItWas() throws Exception {
        browse();
        // The config moves the category to version 1, whose data file is not on the server.
        setCategories(category(1, "data/nature1.json"));
        main.fetchRcmData("test");
        waitFor(() -> !main.rcmLoading);
        assertEquals(ITEMS, AlbumDatabase.DataRcmDao.countRecords(0, 1));
        assertEquals(0, main.getAllRecommendItems().get(1).currentVersion);
        assertEquals(120, AlbumDatabase.DataRcmDao.queryItemsPaged(main, main.getAllRecommendItems().get(1), 120, 0).items.size());

        // A video the server lacks is never cached, so it can't be saved.
        FolderItem missing = AlbumDatabase.DataRcmDao.queryItemsPaged(main, main.getAllRecommendItems().get(1), 120, 0).items.get(5);
        main.openVideoDetailSynced(missing);
        waitFor(() -> shown(main) instanceof VideoDetailRcmFragment && main.downloadTasks.isEmpty());
        VideoDetailRcmFragment detail = (VideoDetailRcmFragment) shown(main);
        assertEquals(null, detail.player);
        detail.runSaveFlow();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(main.getFolderFile(), missing.getFileName()).exists());
        assertEquals(null, AlbumDatabase.DataRcmDao.queryItemsPaged(main, new RecommendItem(), 120, 0).items);
    }
}
