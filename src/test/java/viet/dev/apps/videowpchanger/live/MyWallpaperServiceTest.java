package viet.dev.apps.videowpchanger.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import viet.dev.apps.videowpchanger.Album;
import viet.dev.apps.videowpchanger.AlbumDatabase;
import viet.dev.apps.videowpchanger.CountMetric;
import viet.dev.apps.videowpchanger.PlayerStateEvent;
import viet.dev.apps.videowpchanger.PrefBoolean;
import viet.dev.apps.videowpchanger.PreferenceEntry;
import viet.dev.apps.videowpchanger.PreferenceStore;

/** The wallpaper engine on an album of four videos v0..v3 that the test makes. */
@RunWith(RobolectricTestRunner.class)
public class MyWallpaperServiceTest {
    @org.junit.Rule
    public final viet.dev.apps.videowpchanger.FreshApp freshApp = new viet.dev.apps.videowpchanger.FreshApp();

    private final ArrayList<PlayerStateEvent> events = new ArrayList<>();
    private PreferenceStore pref;
    private File folder;
    private MyWallpaperService.VideoEngine engine;

    /** Makes the album (current video at currentIndex) and an engine showing it. */
    private void makeAlbum(int currentIndex, boolean random) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        pref = PreferenceStore.getInstance(context);
        folder = new File(context.getFilesDir(), "videos" + System.nanoTime());
        folder.mkdirs();
        AlbumDatabase.getInstance(context);
        Album album = new Album(false);
        album.name = "Test";
        album.photoCount = 4;
        album.currentIndex = currentIndex;
        long albumId = AlbumDatabase.AlbumDao.insertAlbum(album);
        for (int i = 0; i < 4; i++) {
            new File(folder, "v" + i + ".mp4").createNewFile();
            AlbumDatabase.PhotoDao.insertPhoto(albumId, "v" + i + ".mp4", folder.getPath(), i, 0, 0, 0);
        }
        pref.putAll(new PreferenceEntry("vwp_current_id_album", albumId), new CountMetric("vwp_current_id_wp", currentIndex),
                new PrefBoolean("vwp_enable_random", random));
        engine = (MyWallpaperService.VideoEngine) Robolectric.setupService(MyWallpaperService.class).onCreateEngine();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayerStateEvent event) {
        events.add(event);
    }

    /** Runs one pick and returns the name of the video the engine then shows. */
    private String pick(Runnable request) throws Exception {
        events.clear();
        request.run();
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(events.get(0).isSuccess());
        String path = pref.getString("vwp_current_wp_info");
        return path.substring(folder.getPath().length() + 1);
    }

    @Test
    public void showsTheAlbumsCurrentVideo() throws Exception {
        makeAlbum(2, false);
        assertEquals("v2.mp4", pick(() -> engine.loadCurrent(false)));
    }

    @Test
    public void nextGoesToTheFollowingVideo() throws Exception {
        makeAlbum(1, false);
        assertEquals("v2.mp4", pick(() -> engine.loadNext(true, true)));
        assertEquals(2, pref.getInt("vwp_current_id_wp"));
    }

    @Test
    public void previousFromTheFirstWrapsToTheLast() throws Exception {
        makeAlbum(0, false);
        assertEquals("v3.mp4", pick(() -> engine.loadNext(false, true)));
    }

    @Test
    public void randomPlaysEveryVideoBeforeRepeating() throws Exception {
        makeAlbum(0, true);
        HashSet<String> played = new HashSet<>();
        played.add(pick(() -> engine.loadCurrent(false)));
        for (int i = 0; i < 3; i++) {
            played.add(pick(() -> engine.loadNext(true, false)));
        }
        assertEquals(4, played.size());
    }

    @Test
    public void missingFileIsSkipped() throws Exception {
        makeAlbum(1, false);
        new File(folder, "v2.mp4").delete();
        assertEquals("v3.mp4", pick(() -> engine.loadNext(true, true)));
    }
}
