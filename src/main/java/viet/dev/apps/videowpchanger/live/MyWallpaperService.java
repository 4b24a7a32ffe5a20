/*
 * Creates a VideoEngine for each wallpaper instance, which links PhotoLiveLoader results to a
 * MediaPlayer drawing on the wallpaper surface. Picks arrive in onPhotoResult. For the set
 * wallpaper only, it writes the current album and video to PreferenceStore and updates the
 * database. It then plays on the main thread and posts PlayerStateEvent. Schedules run through an
 * AlarmManager broadcast caught by the engine's receiver, which applies the earliest due schedule
 * or defers it until the wallpaper is visible.
 */
package viet.dev.apps.videowpchanger.live;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import viet.dev.apps.videowpchanger.Album;
import viet.dev.apps.videowpchanger.AlbumDatabase;
import viet.dev.apps.videowpchanger.PrefInt;
import viet.dev.apps.videowpchanger.DataFolder;
import viet.dev.apps.videowpchanger.HomeActionEvent;
import viet.dev.apps.videowpchanger.WallpaperActiveEvent;
import viet.dev.apps.videowpchanger.NextPhotoEvent;
import viet.dev.apps.videowpchanger.NextWhenCompletedEvent;
import viet.dev.apps.videowpchanger.PhotoEvent;
import viet.dev.apps.videowpchanger.PhotoLiveListener;
import viet.dev.apps.videowpchanger.PhotoLiveLoader;
import viet.dev.apps.videowpchanger.PhotoRequest;
import viet.dev.apps.videowpchanger.PlayerStateEvent;
import viet.dev.apps.videowpchanger.PrefBoolean;
import viet.dev.apps.videowpchanger.PrefLong;
import viet.dev.apps.videowpchanger.PreferenceStore;
import viet.dev.apps.videowpchanger.Schedule;
import viet.dev.apps.videowpchanger.ScheduleGroups;
import viet.dev.apps.videowpchanger.SoundEnabledEvent;
import viet.dev.apps.videowpchanger.StartAlbumEvent;
import viet.dev.apps.videowpchanger.PrefString;
import viet.dev.apps.videowpchanger.TapActionEvent;
import viet.dev.apps.videowpchanger.UpdateEvent;
import viet.dev.apps.videowpchanger.VideoUtils;
import viet.dev.apps.videowpchanger.WallpaperHelper;
import viet.dev.apps.videowpchanger.WpStateManager;

/**
 * The live wallpaper that MainActivity.openLiveWallpaper hands to the system picker. Its engine
 * plays the current album's video (vwp_current_id_album) with MediaPlayer, and moves to the next,
 * previous or a random one (PhotoLiveLoader) on the screens' bus events, on double or triple taps,
 * at the end of a video and when a schedule falls due.
 */
public class MyWallpaperService extends WallpaperService {

    /**
     * Each call makes a separate engine, so the chooser's preview and the set wallpaper run with
     * their own players and state.
     */
    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    public class VideoEngine extends Engine implements PhotoLiveListener {
        private final PreferenceStore pref = PreferenceStore.getInstance(MyWallpaperService.this);
        private final PhotoLiveLoader loader = new PhotoLiveLoader();
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * An ACTION_SCHEDULE broadcast means the alarm fired; any other action is ACTION_REFRESH,
         * which reloads the current album's video and recomputes the alarm after the app changed
         * stored state.
         */
        private final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (WallpaperHelper.ACTION_SCHEDULE.equals(intent.getAction())) {
                    onScheduleDue();
                } else {
                    loadCurrent(false);
                    scheduleNext();
                }
            }
        };
        /**
         * Runs 400 ms after the last tap, as onCommand arranges.
         */
        private final Runnable tapRunnable = () -> onTaps();
        private SurfaceHolder surfaceHolder;
        private MediaPlayer player;
        private DataFolder dataFolder;
        /**
         * This is the schedule whose time scheduleNext chose for the alarm, and applyDueSchedule
         * acts on it when the alarm fires.
         */
        private Schedule dueSchedule;
        /**
         * The path is kept even while there is no surface, so onSurfaceCreated can start it later.
         */
        private String currentPath;
        /**
         * This is the album of the pick under way, which onPhotoResult stores as current, so it is
         * set before each load starts.
         */
        private long albumId = -1L;
        // Whether the pick under way was asked for by the user (PlayerStateEvent.requested).
        private boolean requested;
        // Only the set wallpaper (not the picker's preview) follows the bus, schedules and state.
        private boolean primary;
        /**
         * It is true only between the player's onPrepared and its release, because MediaPlayer
         * does not accept start or pause before it is prepared.
         */
        private boolean prepared;
        /**
         * Counts taps since the last tapRunnable ran, and onTaps resets it to 0.
         */
        private int tapCount;
        private int doubleTapAction, tripleTapAction;

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            // These are the stored tap codes; later changes arrive as TapActionEvent.
            doubleTapAction = pref.getInt("vwp_act_double_tap");
            tripleTapAction = pref.getInt("vwp_act_triple_tap");
            primary = !isPreview();
            if (primary) {
                EventBus.getDefault().register(this);
                IntentFilter filter = new IntentFilter(WpStateManager.ACTION_REFRESH);
                filter.addAction(WallpaperHelper.ACTION_SCHEDULE);
                ContextCompat.registerReceiver(MyWallpaperService.this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
                // The active state is posted as a sticky event, so screens that subscribe later
                // still see it.
                setActive(true);
                // The alarm for the next schedule is set as soon as the wallpaper engine starts.
                scheduleNext();
            }
            // Starts on the video the app prepared before it opened the chooser; without the
            // storage permission the notification asks for it, and the video loads once the app
            // has it (HomeActionEvent).
            albumId = pref.getLong("vwp_current_id_album", -1L);
            if (!VideoUtils.showPermissionNotification(MyWallpaperService.this, false)) {
                currentPath = pref.getString("vwp_current_wp_info");
            }
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            surfaceHolder = holder;
            // currentPath may still be empty here, and then nothing plays until a load finishes.
            if (!TextUtils.isEmpty(currentPath)) {
                play(currentPath);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // The player is released before the surface goes away because it renders into it; play
            // then waits for the next onSurfaceCreated.
            releasePlayer();
            surfaceHolder = null;
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // A schedule that came due while hidden (see onScheduleDue) is applied on the next
            // show.
            if (visible && primary && pref.getBoolean("vwp_is_wp_waiting_release")) {
                applyDueSchedule();
            }
            // Before preparation, the onPrepared listener decides whether to start, using
            // isVisible.
            if (player != null && prepared) {
                if (visible) {
                    player.start();
                } else {
                    player.pause();
                }
            }
        }

        @Override
        public Bundle onCommand(String action, int x, int y, int z, Bundle extras, boolean resultRequested) {
            // Taps closer than 400 ms apart count together: two run the double-tap action, three
            // the triple-tap one.
            if (WallpaperManager.COMMAND_TAP.equals(action)) {
                // For taps at 0, 300 and 650 ms, each restarts the 400 ms timer, so onTaps runs
                // once at 1050 ms with tapCount 3.
                tapCount++;
                handler.removeCallbacks(tapRunnable);
                handler.postDelayed(tapRunnable, 400L);
            }
            return super.onCommand(action, x, y, z, extras, resultRequested);
        }

        @Override
        public void onDestroy() {
            // Removes a pending tapRunnable and any queued play posts, so none runs after the
            // engine is gone.
            handler.removeCallbacksAndMessages(null);
            loader.cancel();
            releasePlayer();
            // The bus and receiver were registered only when primary, so only then are they undone
            // and the inactive state posted.
            if (primary) {
                EventBus.getDefault().unregister(this);
                unregisterReceiver(receiver);
                setActive(false);
            }
            super.onDestroy();
        }

        void loadCurrent(boolean requested) {
            // onPhotoResult reads this back to tag PlayerStateEvent, and a newer load overwrites
            // it.
            this.requested = requested;
            // The id is read again so an album change made by the app is picked up.
            albumId = pref.getLong("vwp_current_id_album", -1L);
            // Passes the folder from the last onFolderResult, which is null until the loader first
            // delivers one.
            loader.getDataCurrentAlbum(MyWallpaperService.this, albumId, dataFolder, "vwp_enable_random", this);
        }

        /** The next (isNext) or previous video of the current album, or a random one. */
        void loadNext(boolean isNext, boolean requested) {
            this.requested = requested;
            albumId = pref.getLong("vwp_current_id_album", -1L);
            loader.getNextPhotoLive(MyWallpaperService.this, albumId, dataFolder, pref, "vwp_current_id_wp",
                    "vwp_current_wp_info", "vwp_enable_random", isNext, this);
        }

        /** The album becomes current (onPhotoResult) only once its video loads. */
        private void switchAlbum(long id, boolean requested) {
            // An id of -1 is ignored, so the current album and video stay.
            if (id != -1L) {
                this.requested = requested;
                // Set now so onPhotoResult stores this id as the current album when the pick
                // succeeds.
                albumId = id;
                loader.getDataCurrentAlbum(MyWallpaperService.this, id, dataFolder, "vwp_enable_random", this);
            }
        }

        @Override
        public void onFolderResult(DataFolder folder) {
            // The folder is kept for the next loader call, since loadCurrent, loadNext and
            // switchAlbum all pass it.
            dataFolder = folder;
        }

        /**
         * Stores the picked video and its album as the current ones (and, in random mode, the
         * video as played) and plays it; a missing or empty pick fails and the current video
         * stays. The chooser's preview plays and stores nothing.
         */
        @Override
        public void onPhotoResult(PhotoRequest photo) {
            // A pick whose file no longer exists counts as a failure, for example a video removed
            // from storage.
            boolean success = photo != null && new File(photo.path).exists();
            // The flag is copied before the handler post, since another load can change the field
            // before the posted code runs.
            boolean requested = this.requested;
            try {
                if (success && primary) {
                    pref.putAll(new PrefLong("vwp_current_id_album", albumId), new PrefString("vwp_current_wp_info", photo.path),
                            new PrefString("vwp_current_media_info", VideoUtils.getVideoResolutionString(MyWallpaperService.this, photo.path)),
                            new PrefInt("vwp_current_id_wp", photo.id));
                    AlbumDatabase.getInstance(MyWallpaperService.this);
                    AlbumDatabase.AlbumDao.updateCover(albumId, photo.id, photo.path);
                    // In random mode the played file name is recorded: for a sort album it is
                    // appended to vwp_one_folder_installed with a trailing comma, so after a.mp4
                    // and b.mp4 the value ends in "a.mp4,b.mp4,"; otherwise the database marks it
                    // by folder and name.
                    if (pref.getBoolean("vwp_enable_random")) {
                        // The path splits at its last slash, so /x/y/v.mp4 gives the folder /x/y
                        // and the name v.mp4.
                        int lastSlash = photo.path.lastIndexOf("/");
                        String name = photo.path.substring(lastSlash + 1);
                        Album album = AlbumDatabase.AlbumDao.getAlbum(albumId);
                        if (album != null && album.isSortAlbum()) {
                            pref.putString("vwp_one_folder_installed", pref.getString("vwp_one_folder_installed") + name + ",");
                        } else {
                            AlbumDatabase.PhotoDao.markInstalled(albumId, photo.path.substring(0, lastSlash), name);
                        }
                    }
                }
            } catch (Throwable th) {
                // An error in storing or updating the database is only logged, so the pick still
                // plays and is reported.
                th.printStackTrace();
            }
            // Playing and posting run on the main thread, whichever thread the loader calls back
            // on.
            handler.post(() -> {
                if (success) {
                    play(photo.path);
                }
                // The event is posted on failure too, so screens learn that a requested change did
                // not happen.
                EventBus.getDefault().post(new PlayerStateEvent(success, requested));
            });
        }

        private void play(String path) {
            currentPath = path;
            // Without a surface only the path is kept, and onSurfaceCreated plays it.
            if (surfaceHolder == null) {
                return;
            }
            // Any old player is freed first, so at most one player exists at a time.
            releasePlayer();
            try {
                player = new MediaPlayer();
                player.setSurface(surfaceHolder.getSurface());
                player.setDataSource(path);
                player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                // Looping is off only when next-when-completed is on, so the completion listener
                // fires only then.
                player.setLooping(!pref.getBoolean("vwp_change_to_next_when_completed"));
                setSound(pref.getBoolean("vwp_enable_sound"));
                player.setOnPreparedListener(mp -> {
                    prepared = true;
                    // If the wallpaper is hidden when the player is ready, it waits, and
                    // onVisibilityChanged starts it once shown.
                    if (isVisible()) {
                        mp.start();
                    }
                });
                // Reached only when not looping, that is with "next when completed" on.
                player.setOnCompletionListener(mp -> loadNext(true, false));
                player.prepareAsync();
            } catch (Throwable th) {
                th.printStackTrace();
                // A failed setup leaves no player, but currentPath stays, so the next surface
                // creation tries again.
                releasePlayer();
            }
        }

        private void releasePlayer() {
            if (player != null) {
                player.release();
                player = null;
                // prepared is reset so onVisibilityChanged never starts or pauses a released
                // player.
                prepared = false;
            }
        }

        private void setSound(boolean enabled) {
            if (player != null) {
                // Volume 0 on both channels mutes the sound while the video keeps playing.
                player.setVolume(enabled ? 1F : 0F, enabled ? 1F : 0F);
            }
        }

        private void setActive(boolean active) {
            pref.putAll(new PrefBoolean("vwp_is_active", active));
            EventBus.getDefault().postSticky(new WallpaperActiveEvent(active, true));
        }

        /** Tap action codes: 1 sound, 2 next video, 3 next album, 4 previous video, 5 previous album. */
        private void onTaps() {
            // Two taps use doubleTapAction, three or more use tripleTapAction, and a single tap
            // gives 0 and does nothing.
            int action = tapCount == 2 ? doubleTapAction : tapCount > 2 ? tripleTapAction : 0;
            tapCount = 0;
            if (action == 1) {
                // The toggled value is stored before it is applied, so players created later by
                // play also use it.
                boolean sound = !pref.getBoolean("vwp_enable_sound");
                pref.putAll(new PrefBoolean("vwp_enable_sound", sound));
                setSound(sound);
            } else if (action == 2 || action == 4) {
                // Code 2 moves forward in the album and code 4 moves back.
                loadNext(action == 2, true);
            } else if (action == 3 || action == 5) {
                AlbumDatabase.getInstance(MyWallpaperService.this);
                // Passes true for the next album (code 3) and false for the previous one (code 5).
                switchAlbum(AlbumDatabase.AlbumDao.getAdjacentAlbumId(albumId, action == 3), true);
            }
        }

        /**
         * Sets the alarm (WallpaperHelper.ACTION_SCHEDULE) at the earliest next run of the active
         * schedules, stores it as vwp_time_publish_next and posts each schedule's next run.
         */
        private void scheduleNext() {
            AlbumDatabase.getInstance(MyWallpaperService.this);
            ScheduleGroups groups = AlbumDatabase.ScheduleDao.getActiveSchedules(MyWallpaperService.this);
            // Date and repeating schedules are treated alike here, since only their next times
            // matter.
            ArrayList<Schedule> schedules = new ArrayList<>(groups.dateSchedules);
            schedules.addAll(groups.repeatingSchedules);
            dueSchedule = null;
            long nextTime = 0L;
            for (Schedule schedule : schedules) {
                // A fresh Calendar for each schedule measures its next run from the current
                // moment.
                Calendar c = Calendar.getInstance();
                long now = c.getTimeInMillis();
                long time = schedule.computeNextOccurrence(c, now, c.get(Calendar.DAY_OF_WEEK), c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
                // Times not in the future are skipped, so they neither set the alarm nor post an
                // update.
                if (time > now) {
                    EventBus.getDefault().post(new UpdateEvent(schedule.scheduleId, time));
                    // Keeps the earliest time; on a tie the first schedule in the list wins, with
                    // date schedules ahead of repeating ones.
                    if (dueSchedule == null || time < nextTime) {
                        dueSchedule = schedule;
                        nextTime = time;
                    }
                }
            }
            // 0 is stored when no future run exists.
            pref.putAll(new PrefLong("vwp_time_publish_next", nextTime));
            if (dueSchedule == null) {
                // With no future schedule, any earlier alarm is removed instead of left to fire.
                WallpaperHelper.cancelSchedule(MyWallpaperService.this);
                return;
            }
            // Uses the same request code, action and package as WallpaperHelper.cancelSchedule, so
            // that method finds this alarm; FLAG_UPDATE_CURRENT reuses one PendingIntent, so
            // setting it again replaces the earlier alarm.
            PendingIntent pending = PendingIntent.getBroadcast(MyWallpaperService.this, 0,
                    new Intent(WallpaperHelper.ACTION_SCHEDULE).setPackage(getPackageName()),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, nextTime, pending);
        }

        /** A change that falls due while the wallpaper is hidden waits until it shows again. */
        private void onScheduleDue() {
            // If the alarm fires while another app covers the wallpaper, only the flag is stored,
            // and onVisibilityChanged applies the schedule on the next show.
            if (isVisible()) {
                applyDueSchedule();
            } else {
                pref.putAll(new PrefBoolean("vwp_is_wp_waiting_release", true));
            }
        }

        /**
         * The due schedule's album becomes the wallpaper's; a schedule for all albums (album -1)
         * moves on to the next album. A one-time schedule is switched off once run.
         */
        private void applyDueSchedule() {
            // The flag is cleared first, so a later show does not apply the same schedule again.
            pref.putAll(new PrefBoolean("vwp_is_wp_waiting_release", false));
            // Read before scheduleNext below replaces dueSchedule.
            Schedule schedule = dueSchedule;
            if (schedule != null) {
                AlbumDatabase.getInstance(MyWallpaperService.this);
                if (schedule.isOneTime()) {
                    // A one-time schedule is switched off first, so scheduleNext below no longer
                    // finds it among the active ones.
                    AlbumDatabase.ScheduleDao.deactivateSchedule(schedule.scheduleId, AlbumDatabase.ScheduleDao.compileDeactivateStatement());
                }
                // requested is false because the change comes from a schedule, not from the user.
                switchAlbum(schedule.wallpaperId != -1 ? schedule.wallpaperId : AlbumDatabase.AlbumDao.getAdjacentAlbumId(albumId, true), false);
            }
            // Sets the alarm again for the following schedule.
            scheduleNext();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(NextPhotoEvent event) {
            // A bus request for the next video counts as asked for by the user.
            loadNext(true, true);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(StartAlbumEvent event) {
            // An albumId of -1 is dropped by switchAlbum.
            switchAlbum(event.albumId, true);
        }

        /** One video of the current album chosen on a screen: type is its position. */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(PhotoEvent event) {
            // Both fields are set here because this path skips the loader and calls onPhotoResult
            // directly, which reads them.
            requested = true;
            albumId = pref.getLong("vwp_current_id_album", -1L);
            onPhotoResult(new PhotoRequest(event.path, event.type));
        }

        /** The storage permission was granted in the app (Home): the video loads. */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(HomeActionEvent event) {
            loadCurrent(false);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(SoundEnabledEvent event) {
            // Only the current player changes; play reads vwp_enable_sound for any new player.
            setSound(event.enabled);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(NextWhenCompletedEvent event) {
            if (player != null) {
                // Turning looping off lets the completion listener move on to the next video when
                // this one ends.
                player.setLooping(!event.enabled);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(TapActionEvent event) {
            // The new codes come from the event rather than being read again from preferences.
            doubleTapAction = event.doubleTapAction;
            tripleTapAction = event.tripleTapAction;
        }
    }
}
