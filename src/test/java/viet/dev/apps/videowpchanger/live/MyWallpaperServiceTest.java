/*
 * Runs the app's live-wallpaper engine under Robolectric and checks which video it plays as
 * albums, preferences, taps and app buttons change. album writes an album's rows to the database
 * and empty video files into the app's files folder. engine creates the engine as the system
 * would, with a preview flag, a surface and visibility. assertPlays checks the newest
 * MediaPlayer's source and state. The tests seed and read state through PreferenceStore keys such
 * as the current album id and the current video path.
 */
package viet.dev.apps.videowpchanger.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import viet.dev.apps.videowpchanger.Album;
import viet.dev.apps.videowpchanger.AlbumDatabase;
import viet.dev.apps.videowpchanger.AlbumListFragment;
import viet.dev.apps.videowpchanger.PrefInt;
import viet.dev.apps.videowpchanger.FreshApp;
import viet.dev.apps.videowpchanger.HomeFragment;
import viet.dev.apps.videowpchanger.PrefBoolean;
import viet.dev.apps.videowpchanger.PrefLong;
import viet.dev.apps.videowpchanger.PreferenceStore;
import viet.dev.apps.videowpchanger.R;
import viet.dev.apps.videowpchanger.PrefString;
import viet.dev.apps.videowpchanger.VideoUtils;
import viet.dev.apps.videowpchanger.WpStateManager;
import viet.dev.apps.videowpchanger.activities.MainActivity;
import viet.dev.apps.videowpchanger.activities.SplashActivity;

/**
 * The live wallpaper as the system runs it: the chooser's preview and the set wallpaper's engine,
 * created after the app's Play, moved on by taps and the app's Next button.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWallpaperServiceTest {
    @Rule
    public final FreshApp freshApp = new FreshApp();

    private final Context context = RuntimeEnvironment.getApplication();
    private PreferenceStore pref;
    private MainActivity main;
    // The engine's latest player: what the wallpaper shows.
    private ShadowMediaPlayer player;

    @Before
    public void start() {
        pref = PreferenceStore.getInstance(context);
        // Opens the database before any test inserts rows.
        AlbumDatabase.getInstance(context);
        // Every data source gets a 60000 ms duration and no preparation delay, so any path the
        // engine sets, even an empty file, can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Each new MediaPlayer replaces player, so it refers to the most recently created one.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = shadow);
    }

    private long album(String name, int videos) throws Exception {
        Album album = new Album(false);
        album.name = name;
        // photoCount is set by hand to match the rows inserted below.
        album.photoCount = videos;
        long id = AlbumDatabase.AlbumDao.insertAlbum(album);
        for (int i = 0; i < videos; i++) {
            new File(video(name, i)).getParentFile().mkdirs();
            new File(video(name, i)).createNewFile();
            // For Beach at i = 0 the row names Beach0.mp4 in folder files/Beach, matching the
            // empty file made just above.
            AlbumDatabase.PhotoDao.insertPhoto(id, name + i + ".mp4", new File(context.getFilesDir(), name).getPath(), i, 0, 0, 0);
        }
        return id;
    }

    private String video(String album, int i) {
        // For album City and i = 1 this is files/City/City1.mp4, the same path album creates.
        return new File(context.getFilesDir(), album + "/" + album + i + ".mp4").getPath();
    }

    private void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(VideoUtils.getStoragePermissions());
    }

    private static void settle() {
        // Fifteen rounds of idling and a 30 ms sleep give worker threads about half a second to
        // post back, and a final idle runs what they posted.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(30); } catch (InterruptedException e) { return; }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openHome() {
        // Built directly with its default intent, not through the splash; Start on Welcome is
        // tapped so that Home shows.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        View start = main.findViewById(R.id.btnStart);
        assertTrue(start.isShown());
        start.performClick();
        settle();
    }

    private View albumRow(int position) {
        // Reaches the album list inside Home and lays it out at 1080 by 4000, so rows get view
        // holders.
        RecyclerView rv = ((AlbumListFragment) ((HomeFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.mainFrameContent)).albumFragment).binding.rvAlbum;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The system's part: an engine for the chooser's preview or for the set wallpaper, shown. */
    private MyWallpaperService.VideoEngine engine(boolean preview) throws Exception {
        MyWallpaperService.VideoEngine engine = (MyWallpaperService.VideoEngine)
                Robolectric.setupService(MyWallpaperService.class).onCreateEngine();
        // WallpaperService keeps the preview flag on an internal engine wrapper that setupService
        // does not create, so one is allocated without its constructor and mIsPreview is set on
        // it.
        Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Object wrapper = ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(
                Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper"));
        ReflectionHelpers.setField(wrapper, "mIsPreview", preview);
        ReflectionHelpers.setField(engine, "mIWallpaperEngine", wrapper);
        // onCreate and onSurfaceCreated are called in that order, as the system calls them.
        SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        // Set before onVisibilityChanged(true), so isVisible(), which reads this field, agrees
        // with the call.
        ReflectionHelpers.setField(engine, "mReportedVisible", true);
        engine.onVisibilityChanged(true);
        settle();
        return engine;
    }

    private static void tap(MyWallpaperService.VideoEngine engine, int taps) {
        for (int i = 0; i < taps; i++) {
            // taps becomes that many COMMAND_TAP calls back to back; 400 ms of looper time then
            // pass, so tasks the engine posted with a delay run before settle.
            engine.onCommand(WallpaperManager.COMMAND_TAP, 100, 100, 0, null, false);
        }
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        settle();
    }

    private void assertPlays(String path) {
        settle();
        // The path is compared as the DataSource that ShadowMediaPlayer records, and the player
        // must be STARTED, not only prepared.
        assertEquals(DataSource.toDataSource(path), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }

    @Test
    public void theChooserPreviewsTheTappedAlbumTheSetWallpaperPlaysItAndNextMovesOn() throws Exception {
        grant();
        long beach = album("Beach", 2);
        long city = album("City", 2);
        // Beach is current, with its second video; City is the album the test will Play.
        pref.putAll(new PrefLong("vwp_current_id_album", beach), new PrefString("vwp_current_wp_info", video("Beach", 1)));
        openHome();
        View play = albumRow(1).findViewById(R.id.btnPlay);
        assertTrue(play.isShown());
        play.performClick();
        settle();
        // Play opens the system's live wallpaper chooser; the test then plays the system's part.
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", shadowOf(main).getNextStartedActivity().getAction());

        // The chooser's preview plays City's video and stores nothing.
        engine(true);
        assertPlays(video("City", 0));
        // After the preview, the current album id is still Beach's, while the stored video path is
        // City's first.
        assertEquals(beach, pref.getLong("vwp_current_id_album", -1L));
        assertEquals(video("City", 0), pref.getString("vwp_current_wp_info"));

        // Set: the wallpaper plays it, City becomes current and its row offers Next.
        engine(false);
        assertPlays(video("City", 0));
        // Only the non-preview engine makes City the current album.
        assertEquals(city, pref.getLong("vwp_current_id_album", -1L));
        View next = albumRow(0).findViewById(R.id.btnNext);
        assertTrue(next.isShown());
        next.performClick();
        assertPlays(video("City", 1));
    }

    @Test
    public void tapsSkipAMissingVideoAndAnEmptyAlbumNeverBecomesCurrent() throws Exception {
        grant();
        // A has three videos, Empty none and B one; deleting A1's file leaves its row in the
        // database.
        long a = album("A", 3);
        album("Empty", 0);
        long b = album("B", 1);
        new File(video("A", 1)).delete();
        pref.putAll(new PrefLong("vwp_current_id_album", a), new PrefString("vwp_current_wp_info", video("A", 0)),
                new PrefInt("vwp_act_double_tap", 2), new PrefInt("vwp_act_triple_tap", 3));
        openHome();
        MyWallpaperService.VideoEngine engine = engine(false);
        assertPlays(video("A", 0));
        tap(engine, 2);
        // A double tap from A0 lands on A2, because A1's file is gone.
        assertPlays(video("A", 2));

        tap(engine, 3);
        // After one triple tap, A2 still plays and A is still current; only the second triple tap
        // reaches B, and Empty is not current at either check.
        assertPlays(video("A", 2));
        assertEquals(a, pref.getLong("vwp_current_id_album", -1L));
        tap(engine, 3);
        assertPlays(video("B", 0));
        assertEquals(b, pref.getLong("vwp_current_id_album", -1L));
        // The Albums tab marks B as the current album.
        assertTrue(albumRow(0).findViewById(R.id.btnNext).isShown());
        // B is first in the adapter, the row whose Next button shows.
        assertEquals(b, ((AlbumListFragment) ((HomeFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.mainFrameContent)).albumFragment).albumAdapter.getItem(0).id);
    }

    @Test
    public void previousFromTheFirstWrapsToTheLast() throws Exception {
        grant();
        long a = album("A", 4);
        // With action 4 on a double tap, A0 moves to A3, the last of four.
        pref.putAll(new PrefLong("vwp_current_id_album", a), new PrefString("vwp_current_wp_info", video("A", 0)),
                new PrefInt("vwp_act_double_tap", 4));
        tap(engine(false), 2);
        assertPlays(video("A", 3));
    }

    @Test
    public void randomPlaysEveryVideoBeforeRepeating() throws Exception {
        grant();
        long a = album("A", 4);
        // No current video is set; random mode is on, with action 2 on a double tap.
        pref.putAll(new PrefLong("vwp_current_id_album", a), new PrefBoolean("vwp_enable_random", true),
                new PrefInt("vwp_act_double_tap", 2));
        MyWallpaperService.VideoEngine engine = engine(false);
        WpStateManager.getInstance().refresh(context);
        HashSet<String> played = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            settle();
            // Four distinct current paths over four rounds mean every video played once before any
            // repeat.
            played.add(pref.getString("vwp_current_wp_info"));
            tap(engine, 2);
        }
        assertEquals(4, played.size());
    }

    @Test
    public void withoutThePermissionTheWallpaperAsksForItAndPlaysOnceGranted() throws Exception {
        // No grant here, so the storage permission is missing when the engine starts.
        long a = album("A", 1);
        pref.putAll(new PrefLong("vwp_current_id_album", a), new PrefString("vwp_current_wp_info", video("A", 0)));
        engine(false);
        Notification notice = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(126);
        // The notification opens SplashActivity when tapped, and no player has been made yet.
        assertEquals(SplashActivity.class.getName(), shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());
        assertNull(player);

        // The notice opens the app; Home asks for the permission and the user grants it.
        openHome();
        // Home asks for the permission on its own; the test grants it and passes the result back
        // as the system would.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        grant();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The existing engine starts playing once the permission arrives; engine() is not called
        // again.
        assertPlays(video("A", 0));
        // By then the notification has been removed.
        assertNull(shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(126));
    }
}
