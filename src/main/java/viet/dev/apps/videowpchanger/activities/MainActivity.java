/*
 * Hosts the app's screens as fragments swapped into mainFrameContent, with dialogFrameContent for
 * overlays, and keeps the shared state those fragments read: album lists, the open album's items,
 * scan results, and paged catalogue lists keyed by catalogue item id. On start, onCreate tracks
 * usage, builds the catalogue list and calls fetchConfigAfterDelay. Config then comes either from
 * a downloaded JSON file or from RemoteConfig; applyConfig picks the newer by version, and
 * applyFromSource saves it to prefs and ad settings before refreshAfterConfig triggers checkUpdate
 * and fetchRcmData. Catalogue data is downloaded per entry by loadRcmData, imported into
 * AlbumDatabase by importRcmData, and read back in pages of 120 by loadRcmAppAsync and
 * loadMoreRcmPhotos. Database and file work runs in getTaskRunner jobs whose onResult touches the
 * views, and EventBus events from the wallpaper side are routed to the fragment on screen.
 */
package viet.dev.apps.videowpchanger.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import viet.dev.apps.videowpchanger.ActivityMainBinding;
import viet.dev.apps.videowpchanger.Ad;
import viet.dev.apps.videowpchanger.AdConfigKey;
import viet.dev.apps.videowpchanger.AdIdHelper;
import viet.dev.apps.videowpchanger.AdManager;
import viet.dev.apps.videowpchanger.ScanFolder;
import viet.dev.apps.videowpchanger.AdSettings;
import viet.dev.apps.videowpchanger.ActiveSchedules;
import viet.dev.apps.videowpchanger.Album;
import viet.dev.apps.videowpchanger.AlbumBinding;
import viet.dev.apps.videowpchanger.AlbumCallback;
import viet.dev.apps.videowpchanger.AlbumData;
import viet.dev.apps.videowpchanger.AlbumDatabase;
import viet.dev.apps.videowpchanger.AlbumItem;
import viet.dev.apps.videowpchanger.AlbumNameBinding;
import viet.dev.apps.videowpchanger.AlbumViewHolder;
import viet.dev.apps.videowpchanger.AnalyticsEvent;
import viet.dev.apps.videowpchanger.Analytics;
import viet.dev.apps.videowpchanger.AnalyticsParam;
import viet.dev.apps.videowpchanger.AsyncCallable;
import viet.dev.apps.videowpchanger.AsyncFunction;
import viet.dev.apps.videowpchanger.Completion;
import viet.dev.apps.videowpchanger.FolderScanCallback;
import viet.dev.apps.videowpchanger.AlbumGroups;
import viet.dev.apps.videowpchanger.ConfigSettings;
import viet.dev.apps.videowpchanger.ConfigSource;
import viet.dev.apps.videowpchanger.PrefInt;
import viet.dev.apps.videowpchanger.DialogHelper;
import viet.dev.apps.videowpchanger.DownloadCallback;
import viet.dev.apps.videowpchanger.DownloadTask;
import viet.dev.apps.videowpchanger.EditAlbumFragment;
import viet.dev.apps.videowpchanger.EditOneFolderFragment;
import viet.dev.apps.videowpchanger.EditScheduleFragment;
import viet.dev.apps.videowpchanger.ErrorEvent;
import viet.dev.apps.videowpchanger.FileLoader;
import viet.dev.apps.videowpchanger.PrefFloat;
import viet.dev.apps.videowpchanger.FolderItem;
import viet.dev.apps.videowpchanger.FullScreenAd;
import viet.dev.apps.videowpchanger.HomeFragment;
import kotlin.Unit;
import viet.dev.apps.videowpchanger.AlbumRowBinding;
import viet.dev.apps.videowpchanger.JsonConfig;
import viet.dev.apps.videowpchanger.PremiumFragment;
import viet.dev.apps.videowpchanger.LocalDataBundle;
import viet.dev.apps.videowpchanger.LongParam;
import viet.dev.apps.videowpchanger.MediaItem;
import viet.dev.apps.videowpchanger.PrefValue;
import viet.dev.apps.videowpchanger.MoveCallback;
import viet.dev.apps.videowpchanger.WallpaperActiveEvent;
import viet.dev.apps.videowpchanger.PremiumThanksDialog;
import viet.dev.apps.videowpchanger.PhotoCache;
import viet.dev.apps.videowpchanger.PhotoDivider;
import viet.dev.apps.videowpchanger.PhotoEvent;
import viet.dev.apps.videowpchanger.PhotoLoadListener;
import viet.dev.apps.videowpchanger.PhotoRcmChecker;
import viet.dev.apps.videowpchanger.PhotoRequest;
import viet.dev.apps.videowpchanger.PhotoSource;
import viet.dev.apps.videowpchanger.PhotoUrlHelper;
import viet.dev.apps.videowpchanger.PlaceholderSlots;
import viet.dev.apps.videowpchanger.PlayerStateEvent;
import viet.dev.apps.videowpchanger.PrefBoolean;
import viet.dev.apps.videowpchanger.PrefLong;
import viet.dev.apps.videowpchanger.PremiumManager;
import viet.dev.apps.videowpchanger.PromoDialog;
import viet.dev.apps.videowpchanger.PurchaseInfo;
import viet.dev.apps.videowpchanger.PurchaseManager;
import viet.dev.apps.videowpchanger.R;
import viet.dev.apps.videowpchanger.RcmAppLoader;
import viet.dev.apps.videowpchanger.RcmLoadTask;
import viet.dev.apps.videowpchanger.RecommendApp;
import viet.dev.apps.videowpchanger.RecommendItem;
import viet.dev.apps.videowpchanger.RecommendResult;
import viet.dev.apps.videowpchanger.RecommendStore;
import viet.dev.apps.videowpchanger.RefreshEvent;
import viet.dev.apps.videowpchanger.RemoteConfig;
import viet.dev.apps.videowpchanger.RemoteConfigSource;
import viet.dev.apps.videowpchanger.ResetEvent;
import viet.dev.apps.videowpchanger.ResultCallback;
import viet.dev.apps.videowpchanger.RewardAdLoadListener;
import viet.dev.apps.videowpchanger.RewardCallback;
import viet.dev.apps.videowpchanger.RewardShowListener;
import viet.dev.apps.videowpchanger.Schedule;
import viet.dev.apps.videowpchanger.SelectFolderFragment;
import viet.dev.apps.videowpchanger.SelectPhotoFragment;
import viet.dev.apps.videowpchanger.SelectPhotoRcmFragment;
import viet.dev.apps.videowpchanger.PrefString;
import viet.dev.apps.videowpchanger.UpdateDialog;
import viet.dev.apps.videowpchanger.UpdateEvent;
import viet.dev.apps.videowpchanger.UpdateHelper;
import viet.dev.apps.videowpchanger.VersionHelper;
import viet.dev.apps.videowpchanger.VideoDetailRcmFragment;
import viet.dev.apps.videowpchanger.VideoEvent;
import viet.dev.apps.videowpchanger.VideoUtils;
import viet.dev.apps.videowpchanger.WallpaperDownloader;
import viet.dev.apps.videowpchanger.WallpaperHelper;
import viet.dev.apps.videowpchanger.WelcomeFragment;
import viet.dev.apps.videowpchanger.WpStateManager;
import viet.dev.apps.videowpchanger.app.MyApplication;
import viet.dev.apps.videowpchanger.live.MyWallpaperService;
import viet.dev.apps.videowpchanger.secrets.SecretUtils;
import viet.dev.apps.videowpchanger.views.rating.MyRatingBar;

/**
 * State lives in public fields that fragments read and write directly, and prefs, ads and
 * currentPage come from inherited helpers. Most methods catch Throwable and print it, so a failure
 * leaves the screen up instead of crashing the activity.
 */
public class MainActivity extends PurchaseManager {
    public ActivityMainBinding binding;
    public boolean isDestroying;
    /**
     * The one caller waiting on a storage scan. requestScanFolder sets it, and onScanLoaded or
     * onReloadScan call it once and then null it. While it is non-null, a new request only
     * replaces it, so the running scan's result goes to the latest caller.
     */
    public FolderScanCallback scanFolderCallback;
    /**
     * Home fragment state saved by saveHomeState before another screen is pushed. openPhotosPage
     * consumes it once and clears it, and onSaveInstanceState persists it under
     * EXTRA_HOME_INSTANCE_STATE.
     */
    public Bundle savedHomeState;
    /**
     * Time of the last onPause. onResume passes it to isTimeoutExpired, so a long absence restarts
     * the app.
     */
    public long pauseTime;
    /**
     * Caller of loadRcmList waiting for the recommended app list. Non-null means a load is in
     * flight, and setRcmConfig drops it when the config changes.
     */
    public AlbumCallback<ArrayList<RecommendApp>> rcmCallback;
    public File folderFile;
    public File tmpFolderFile;
    /**
     * The album picker dialog, its binding and its adapter are built together on first use by
     * showAlbumPicker and then reused. If any of the three is null, all are rebuilt.
     */
    public Dialog albumDialog;
    public AlbumBinding albumDialogBinding;
    public AlbumPickerAdapter albumAdapter;
    /**
     * Name dialog for a new album, built once by showRenameDialog and reused with a new OK
     * callback each time.
     */
    public Dialog renameDialog;
    public AlbumNameBinding renameBinding;
    public Dialog rateDialog;
    public String title;
    public ScanFolder scanFolder;
    /**
     * Items of the album currently open for editing. When native ads are allowed, PhotoDivider
     * entries for ad slots are interleaved. The albumId of the first item tells which album the
     * list belongs to (getPhotoCountForAlbum, updateCurrentPhotos).
     */
    public ArrayList<AlbumItem> photoItems;
    /**
     * For the same album, maps a folder path to the set of file names in it; addPhotoItem keeps it
     * in step with photoItems.
     */
    public HashMap<String, HashSet<String>> albumPhotoNames;
    /**
     * Loaded one-folder album contents keyed by album name, each with its sort mode and load time.
     * Empty loads are never stored here.
     */
    public HashMap<String, PhotoCache> photoCacheMap;
    /**
     * Whether paging reached the last row, per catalogue item id. A missing entry reads as true in
     * isCurrentRcmAtEnd and isDownloadedListAtEnd.
     */
    public HashMap<Integer, Boolean> reachedEndStates;
    public RemoteConfig remoteConfig;
    /**
     * Catalogue items loaded so far per catalogue item id; loadMoreRcmPhotos appends to these same
     * lists in place. Id -1 is the list that getDownloadedList reads and that clearRcmCaches
     * keeps.
     */
    public HashMap<Integer, ArrayList<FolderItem>> photoListsMap;
    /**
     * The same lists with ad slot entries included, filled only when native ads are allowed.
     * Readers prefer this version whenever it is non-empty.
     */
    public HashMap<Integer, ArrayList<FolderItem>> secondPhotoListsMap;
    public PromoDialog promoDialog;
    /**
     * -2 means not read yet: getMaxPhotoType loads it from prefs, and setMaxPhotoType only writes
     * while it is still -2. A value of -1 marks every hidden type as unlocked (see
     * applyFromSource).
     */
    public int maxPhotoType = -2;
    /**
     * null means not yet loaded from the database. getAlbumCount reports that as -1, which tells
     * it apart from an empty list (0).
     */
    public ArrayList<Album> albums = null;
    /**
     * Albums for which isSortAlbum is true, kept and counted the same way as albums.
     */
    public ArrayList<Album> otherAlbums = null;
    public ActiveSchedules activeSchedules = new ActiveSchedules();
    public boolean loadingData = false;
    /**
     * Main-thread handler used for the delayed RemoteConfig fetch and for the 15 s config timeout.
     */
    public Handler handler = new Handler();
    /**
     * Fallback when a RemoteConfig fetch does not finish within 15 s. It marks config as loaded so
     * a late fetch result is ignored, then runs fetchConfig with the normal key, no RemoteConfig
     * fetch and no force. That applies the config file if one exists, or else the cached
     * RemoteConfig values.
     */
    public Runnable configTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (!configLoaded) {
                configLoaded = true;
                fetchConfig(SecretUtils.getInstance().buildKey(getActivityContext(), false), false, true, false);
            }
        }
    };
    /**
     * Set once a config has been applied in this round. onRemoteConfigFetched and
     * configTimeoutRunnable both check it, so only the first of the two applies;
     * fetchConfigAfterDelay clears it for a new round.
     */
    public boolean configLoaded = false;
    /**
     * Time applyFromSource last finished. checkTimeout refetches after 3 h, and the value survives
     * recreation through onSaveInstanceState.
     */
    public long lastFetchTime = 0L;
    /**
     * Set when native ad settings change in applyFromSource or when checkAds forces it.
     * reloadAdsIfNeeded clears it and rebuilds the native ads.
     */
    public boolean needAdRefresh = false;
    /**
     * Hours a saved instance state stays usable; -1 until first read from config by
     * getSaveStateTimeout.
     */
    public float saveStateTimeout = -1.0F;
    /**
     * -1 until read from prefs by getTotalDownloaded; countDownload keeps this field and the pref
     * in step.
     */
    public int totalDownloaded = -1;
    public int totalSaveByPremium = -1;
    /**
     * -1 until getSortType reads type_sort; setSortType writes both the field and the pref.
     */
    public int sortType = -1;
    /**
     * Set by trackStartup so that the onResume right after onCreate skips the resume checks and
     * the resume log.
     */
    public boolean skipNextResume = false;
    public boolean paused = true;
    public FileLoader fileLoader = null;
    public RcmAppLoader rcmAppLoader = null;
    public PhotoRcmChecker photoRcmChecker = null;
    /**
     * Session start, used with totalScreenOnTime by trackUsageTime and restored from saved state.
     */
    public long startLoginTime = 0L;
    public long resumeTime = 0L;
    /**
     * Seconds the activity has been resumed in this session, summed in onPause.
     */
    public long totalScreenOnTime = 0L;
    public boolean pendingReload = false;
    /** Home asks for the storage permission (its gate 66) while this is set. */
    public boolean actionPending;
    /** Set by prepareRestart: the app restarts when the user comes back to it. */
    public boolean restartOnResume;
    /**
     * Recommended apps from the last completed loadRcmList, unfiltered; cleared by setRcmConfig.
     */
    public ArrayList<RecommendApp> rcmList = null;
    /** Settings scans the installed packages against the recommended apps once, while this is set. */
    public boolean needCheckRcmInstalled = true;
    /**
     * Config string that loadRcmList parses. It is read lazily from config and replaced by
     * setRcmConfig.
     */
    public String rcmConfigJson = null;
    public RcmLoadTask rcmTask = null;
    public String folderPath = null;
    /**
     * Number of calls to showRateDialogIfNeeded so far; the dialog opens on the fourth.
     */
    public int rateCount = 0;
    /**
     * -1 until shouldRequestReview reads prefs; 1 means ask for a rating and 0 means do not.
     * markRated and applyFromSource also set it directly.
     */
    public int rateState = -1;
    public PhotoUrlHelper photoUrlHelper = null;
    /**
     * Catalogue config string, cached by getDataRcmJson and dropped when fetchRcmData handles
     * needRefreshRcm.
     */
    public String dataRcmJson = null;
    /**
     * Set by applyFromSource when the catalogue config string changed; onConfigApplied and
     * fetchRcmData act on it.
     */
    public boolean needRefreshRcm = false;
    /**
     * Catalogue entries parsed from config that are valid and whose minDays the install has
     * reached (see getRcmItemsFromConfig).
     */
    public ArrayList<RecommendItem> recommendItems = null;
    /**
     * The list the catalogue tabs show. It starts with emptyRecommendItem, followed by clones of
     * config entries that have loaded data, each with currentVersion set (see buildRcmItems).
     */
    public ArrayList<RecommendItem> allRecommendItems = null;
    public int lastRcmAlbumId = 0;
    public boolean randomRcm = false;
    /**
     * A newer list from onRcmDataDownloaded waiting to replace allRecommendItems; clearRcmCaches
     * or isSwapReady swap it in.
     */
    public ArrayList<RecommendItem> pendingRecommendItems = null;
    /**
     * Guards fetchRcmData against running twice. It is cleared when the checker answers, on every
     * early return, and by getRcmItemsToUpdate when nothing needs downloading.
     */
    public boolean rcmLoading = false;
    public long rcmLoadStart = 0L;
    /**
     * True when the last getRcmItemsToUpdate found no entry to download. fetchRcmData then stops
     * until a config change resets it.
     */
    public boolean rcmExhausted = false;
    /**
     * Index into allRecommendItems of the tab on screen. The getters clamp it to 0 when it runs
     * past the end of the list.
     */
    public int rcmPosition = 0;
    /**
     * Entry for the downloaded videos, always first in a built list; initRcm sets its title.
     */
    public RecommendItem emptyRecommendItem = new RecommendItem();
    /**
     * Listener of the latest catalogue page load. A later call replaces it, so an earlier job's
     * result goes to the newer listener.
     */
    public PhotoLoadListener photoLoadListener = null;
    /**
     * Running video downloads by key. The map is handed to WallpaperDownloader and looked up by
     * cancelDownload.
     */
    public final LinkedHashMap<String, DownloadTask> downloadTasks = new LinkedHashMap<>();

    /**
     * Handles the answer of the premium offer. Result 1 runs the completion first and then opens
     * the premium screen; any other result just refreshes home. Nothing happens once the activity
     * is stopped.
     */
    private void onPremiumOfferResult(Completion completion, boolean saveState, String source, Integer result) {
        try {
            if (isStopped()) {
                return;
            }
            if (result == 1) {
                if (completion != null) {
                    completion.onComplete();
                }
                showPremiumFragment(saveState);
                Analytics.logEventWithOptionalSuffix("RqUpgradePremium", false, false, new AnalyticsEvent("OtherActions", source));
            } else {
                refreshHome();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    private void onServerCallback() {
        try {
            Analytics.logSuffixedEvent("ServerCallback", false);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    private void onPlayerState(PlayerStateEvent event) {
        applyPlayerState(event);
    }

    /**
     * The settings switch on home follows the event's flag. The event is ignored while another
     * page is shown.
     */
    private void onErrorEvent(ErrorEvent event) {
        try {
            if (currentPage == 0) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
                if (fragment instanceof HomeFragment) {
                    ((HomeFragment) fragment).setSettingsEnabled(event.settingsEnabled);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * The schedule's next run time is recorded even when home is not showing, so home finds the
     * new value when it returns. A visible home refreshes at once.
     */
    private void onUpdateEvent(UpdateEvent event) {
        try {
            activeSchedules.update(event.scheduleId, event.nextTime);
            if (currentPage == 0) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
                if (fragment instanceof HomeFragment) {
                    ((HomeFragment) fragment).refreshSchedule();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Runs 100 ms after a config apply. It offers an update if the config asks for one, and
     * downloads catalogue data if the catalogue config changed.
     */
    private void onConfigApplied() {
        checkUpdate();
        if (needRefreshRcm) {
            fetchRcmData("FetchedRemoteConfig");
        }
    }

    /**
     * Result of re-sorting the stored scan. The sort worked on scanFolder itself, so unlike
     * onScanLoaded nothing is stored here. The callback is called once and cleared, so
     * requestScanFolder can start a new scan.
     */
    private void onReloadScan(ScanFolder result, boolean changed) {
        try {
            FolderScanCallback callback = scanFolderCallback;
            if (callback != null) {
                callback.onFolderLoaded(result, changed);
                scanFolderCallback = null;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Only a loaded result replaces scanFolder, so a failed scan keeps the previous one. The
     * waiting callback still gets the result either way.
     */
    private void onScanLoaded(ScanFolder result, boolean changed) {
        try {
            if (result != null && result.isLoaded()) {
                setScanFolder(result);
            }
            FolderScanCallback callback = scanFolderCallback;
            if (callback != null) {
                callback.onFolderLoaded(result, changed);
                scanFolderCallback = null;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    private void onReviewFlowDone(Task<Void> task) {
        try {
            Analytics.logInstallOrUpdate("InAppReview", getAccountKey());
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Result of asking ReviewManager for the rating flow. On success the request time is stored
     * for canShowInAppReview and the flow is launched. On failure or any exception, the store page
     * opens instead.
     */
    private void onReviewInfo(ReviewManager reviewClient, Task<ReviewInfo> task) {
        try {
            if (task.isSuccessful()) {
                putLong("time_rq_in_app_review", System.currentTimeMillis());
                reviewClient.launchReviewFlow(getActivityContext(), task.getResult())
                        .addOnCompleteListener(flowTask -> onReviewFlowDone(flowTask));
                Analytics.logSuffixedEvent("InAppReviewShow", true);
                return;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        Analytics.logSuffixedEvent("InAppReviewErr", true);
        openMarketPage();
    }

    private void openVideoDetail(FolderItem item) {
        pushFragment(VideoDetailRcmFragment.newInstanceFromEntity(item));
    }

    /**
     * Free users may keep one album. With one or more albums already, another needs a rewarded ad
     * or premium through showLimitDialog, and CreateAlbumRewardCallback continues once it is
     * unlocked. isRewardBlocked picks the message that offers only premium.
     */
    private void onCreateAlbumClick(AlbumCallback callback, View view) {
        try {
            Dialog dialog = albumDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            if (!isPremiumUser() && getAlbumCount() > 0) {
                showLimitDialog(R.string.title_limit,
                        getString(isRewardBlocked() ? R.string.msg_limit_album_only_premium
                        : R.string.msg_limit_album), true, "CreateAlbum",
                        new CreateAlbumRewardCallback(this, callback));
            } else {
                showRenameDialog(callback);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Done with an empty name is consumed (returns true), so the keyboard stays open. With a name,
     * the text is selected and returning false lets the default action run. The album is only
     * saved through the OK button.
     */
    private boolean onAlbumNameAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (renameBinding.edtName.length() <= 0) {
                showToast(R.string.empty_album_name);
                return true;
            }
            renameBinding.edtName.selectAll();
        }
        return false;
    }

    private void onRenameCancel(View view) {
        try {
            renameDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * createAlbum calls the callback before this dialog is dismissed. A failed insert shows its
     * toast, and the dialog is still dismissed afterwards.
     */
    private void onRenameConfirm(AlbumCallback callback, View view) {
        try {
            if (renameBinding.edtName.length() <= 0) {
                showToast(R.string.empty_album_name);
                return;
            }
            createAlbum(renameBinding.edtName.getText().toString(), callback);
            Dialog dialog = this.renameDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the thanks dialog cannot be shown, the app restarts at once.
     */
    private void showPremiumThanksDialog(boolean restart) {
        try {
            new PremiumThanksDialog(this, new RateAppCallback(this, restart)).show();
        } catch (Throwable th) {
            th.printStackTrace();
            VideoUtils.restartApp(getActivityContext());
        }
    }

    /**
     * Result 2 starts the rewarded ad unlock. Result 1 opens premium, but only when isAdReady.
     * Anything else cancels the unlock through the callback and logs the source with a Cancel
     * prefix.
     */
    private void onLimitDialogResult(String source, RewardCallback callback, boolean saveState, Integer result) {
        try {
            if (isStopped()) {
                return;
            }
            if (result == 2) {
                showRewardedUnlock(source, callback);
            } else if (result == 1) {
                if (isAdReady()) {
                    showPremiumFragment(saveState);
                    Analytics.logEventWithOptionalSuffix("RqUpgradePremium", false, false, new AnalyticsEvent("OtherActions", source));
                }
            } else {
                callback.onCancel();
                Analytics.logEventWithOptionalSuffix("RqRewardUnlock", false, false, new AnalyticsEvent("OtherActions", "Cancel" + source));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * The skip box marks the app as rated, so shouldRequestReview stays false from then on.
     */
    private void onRateCancel(View view) {
        try {
            if (((CheckBox) rateDialog.findViewById(R.id.skip)).isChecked()) {
                markRated();
            }
            rateDialog.dismiss();
            Analytics.logSuffixedEvent("RateAppRqCancel", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The app is marked rated whatever the rating. A rating below the checkRatingBar threshold
     * ends here. Otherwise ReviewManager's flow is used when canShowInAppReview allows it, or else
     * the store page opens.
     */
    private void onRateOk(View view) {
        try {
            boolean goodRating = checkRatingBar();
            rateDialog.dismiss();
            Analytics.logEventWithOptionalSuffix("RateAppRq", true, false, new AnalyticsEvent("OtherActions", getAccountKey()));
            markRated();
            if (!goodRating) {
                return;
            }
            if (canShowInAppReview()) {
                showInAppReview();
            } else {
                openMarketPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancelling the install-from-store prompt opens the store page and closes this activity.
     */
    private void onStoreDialogCancel(DialogInterface dialog) {
        Analytics.logSuffixedEvent("UnknownSourceRqIFGg", true);
        openMarketPage();
        finish();
    }

    /**
     * No-op scan callback for preloadStorageScan; the scan runs only so that onScanLoaded stores
     * its result.
     */
    public static void ignoreScanResult(ScanFolder result, boolean changed) {}

    /**
     * Runs whether the fetch succeeded or not. The configLoaded check makes it apply nothing when
     * the timeout fallback already ran.
     */
    private void onRemoteConfigFetched(Task task) {
        if (!configLoaded) {
            configLoaded = true;
            applyRemoteConfig();
            Analytics.logSuffixedEvent("GetConfigFromFb", true);
        }
    }

    private void onFetchDelay() {
        fetchRemoteConfig();
    }

    /**
     * Kotlin listener of loadAlbumWithListener, hence the Unit return type. The result is cached
     * before the completion runs, so the completion can read it through getPhotosInCache.
     */
    private Unit onAlbumPhotosLoaded(Completion completion, Album album, ArrayList list, Long time) {
        try {
            storeAlbumCache(album, list, time);
            completion.onComplete();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return null;
    }

    public int getSortType() {
        if (sortType == -1) {
            sortType = getIntOr("type_sort", 0);
        }
        return sortType;
    }

    /**
     * Falls back to the store page if the manager cannot be created or the request throws.
     */
    public final void showInAppReview() {
        try {
            ReviewManager reviewClient = ReviewManagerFactory.create(this);
            reviewClient.requestReviewFlow().addOnCompleteListener(task -> onReviewInfo(reviewClient, task));
        } catch (Throwable th) {
            th.printStackTrace();
            openMarketPage();
        }
    }

    public PhotoCache getAlbumCache(String name) {
        HashMap<String, PhotoCache> cacheMap = this.photoCacheMap;
        return cacheMap != null ? cacheMap.get(name) : null;
    }

    /**
     * Page codes match saveCurrentFragment: 2 album edit, 3 photo select, 5 folder select, 6
     * one-folder edit, 14 video detail, 15 catalogue select. Anything else, 0 included, restores
     * home with the bundle. The folder select screen takes no saved state.
     */
    public final void restoreFragment(Bundle bundle) {
        Fragment fragment;
        switch (currentPage) {
            case 2:
                fragment = EditAlbumFragment.createFromState(bundle);
                break;
            case 3:
                fragment = SelectPhotoFragment.newInstance(bundle);
                break;
            case 5:
                fragment = SelectFolderFragment.newInstance();
                break;
            case 6:
                fragment = EditOneFolderFragment.newInstance(bundle);
                break;
            case 14:
                fragment = VideoDetailRcmFragment.newInstance(bundle);
                break;
            case 15:
                fragment = SelectPhotoRcmFragment.newInstance(bundle);
                break;
            default:
                fragment = HomeFragment.newInstance(bundle);
                break;
        }
        pushFragment(fragment);
    }

    /**
     * Compares one key between the two sources. A result of 0 means equal and returns null, so the
     * caller tries the next key. Otherwise the key name goes into lastErr. A result of 1 picks
     * locSource; any other value picks otherSource. lastResult is true exactly when the picked
     * source is the Fb one. Example: isFb false and result 1 gives locSource with lastResult
     * false.
     */
    public final ConfigSource chooseConfig(ConfigSource locSource, ConfigSource otherSource, boolean isFb,
                                           boolean[] lastResult, String[] lastErr, AdConfigKey key, boolean isIntSource) {
        int result;
        if (isIntSource) {
            result = locSource.compareInt(otherSource, key);
        } else {
            result = locSource.compareString(otherSource, key);
        }
        if (result == 0) {
            return null;
        }
        lastErr[0] = key.key;
        if (result == 1) {
            lastResult[0] = isFb;
            return locSource;
        }
        lastResult[0] = !isFb;
        return otherSource;
    }

    /**
     * Loads a rewarded ad and shows it once loaded; the unlock callback runs only from onRewarded.
     * Closing without a reward, or a failed load, shows a toast. The analytics event is logged
     * when loading starts, not when the ad shows.
     */
    public final void showRewardedUnlock(String source, RewardCallback callback) {
        try {
            if (!isAdReady()) {
                return;
            }
            loadRewardedAd(new RewardAdLoadListener() {
                @Override
                public void onFailed(Ad ad) {
                    MainActivity.this.showToast(R.string.msg_ad_load_failed);
                }

                @Override
                public void onLoaded(Ad ad) {
                    try {
                        MainActivity.this.showRewardedAd(new RewardShowListener() {
                            @Override
                            public void onRewarded() {
                                try {
                                    callback.onRewarded();
                                    Analytics.logEventWithOptionalSuffix("RqRewardUnlock", false, false, new AnalyticsEvent("OtherActions", "Rewarded" + source));
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                }
                            }

                            @Override
                            public void onClosed(boolean rewarded) {
                                if (!rewarded) {
                                    MainActivity.this.showToast(R.string.msg_ad_load_failed);
                                }
                            }
                        });
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            });
            Analytics.logCustomEvent(new AnalyticsEvent("Actions", "UserShowRewardedAdUnlock"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only while the live wallpaper is active: the pending schedule is cancelled and the
     * wallpaper state manager is refreshed.
     */
    public void refreshWallpaperIfActive() {
        if (isWallpaperActive) {
            resetWallpaperSchedule();
            WpStateManager.getInstance().refresh(this);
        }
    }

    /**
     * A single file shared by fetchConfig, fetchDbConfig and loadLocalConfig; each download
     * overwrites it.
     */
    public final File getConfigFile() {
        return new File(getFilesDir(), "myDataConfig.json");
    }

    /**
     * Keeps home's state so that openPhotosPage can rebuild home as it was. Both flags go straight
     * to HomeFragment.saveState. Nothing happens when home is not on screen.
     */
    public final void saveHomeState(boolean needReset, boolean clearCallback) {
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
            if (fragment instanceof HomeFragment) {
                savedHomeState = ((HomeFragment) fragment).saveState(needReset, clearCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one item to the open album's list. With native ads allowed, the list carries
     * PhotoDivider slots: slotForCount may add one at the current list size before the item, and
     * nextSlot may add one after it. For the first item the slots start from getDefaultSlots
     * instead. The file name is also recorded under its folder in albumPhotoNames.
     */
    public void addPhotoItem(AlbumItem item) {
        if (photoItems == null) {
            photoItems = new ArrayList<>();
        }
        if (albumPhotoNames == null) {
            albumPhotoNames = new HashMap<>();
        }
        if (!isNativeBlocked()) {
            PlaceholderSlots placeholderSlots;
            if (!photoItems.isEmpty()) {
                placeholderSlots = getPlaceholderSlots(0);
                // Walks back from the end of the list, asking the slots about each entry, and
                // stops at the first entry that matchesSlot accepts.
                for (int i = photoItems.size() - 1; i >= 0; i--) {
                    AlbumItem curItem = photoItems.get(i);
                    if (placeholderSlots.matchesSlot(curItem.isPlaceholder(), curItem.isPlaceholder() ? ((PhotoDivider) curItem).getSlotIndex() : 0)) {
                        break;
                    }
                }
                int slotBefore = placeholderSlots.slotForCount(photoItems.size());
                if (slotBefore != -1) {
                    photoItems.add(new PhotoDivider(slotBefore));
                }
            } else {
                placeholderSlots = getDefaultSlots();
            }
            photoItems.add(item);
            HashSet<String> names = albumPhotoNames.get(item.folderPath);
            if (names == null) {
                names = new HashSet<>();
            }
            names.add(item.fileName);
            albumPhotoNames.put(item.folderPath, names);
            int nextSlot = placeholderSlots.nextSlot();
            if (nextSlot != -1) {
                photoItems.add(new PhotoDivider(nextSlot));
            }
        } else {
            // Without native ads, items are appended with no slot entries at all.
            photoItems.add(item);
            HashSet<String> names = albumPhotoNames.get(item.folderPath);
            if (names == null) {
                names = new HashSet<>();
            }
            names.add(item.fileName);
            albumPhotoNames.put(item.folderPath, names);
        }
    }

    /**
     * Created on demand. cleanupRcm cancels and drops it, and the next call builds a new one.
     */
    public final FileLoader getFileLoader() {
        if (fileLoader == null) {
            fileLoader = new FileLoader();
        }
        return fileLoader;
    }

    /**
     * Both prefs go in one write. Setting rateState to 0 stops shouldRequestReview without reading
     * prefs again.
     */
    public final void markRated() {
        putPrefs(new PrefBoolean("pref_is_rated", true), new PrefBoolean("pref_is_show_request_review", false));
        rateState = 0;
    }

    /**
     * Runs on a worker thread from addPhotoToAlbumAsync. The new item's index follows the album's
     * highest stored index; when the DAO returns -1, the photo count stands in. Example: 5 photos
     * with highest index 7 gives 8, and with -1 gives 6; an empty album starts at 1. A failed
     * insert (-1) returns false and leaves the album untouched.
     */
    public final boolean addPhotoToAlbumInternal(FolderItem photo, Album targetAlbum) {
        AlbumDatabase.getInstance(getActivityContext());
        String folder = getFolderPath();
        int index;
        if (targetAlbum.photoCount == 0) {
            index = 1;
        } else {
            int maxIndex = AlbumDatabase.PhotoDao.getMaxIndex(targetAlbum.id);
            index = (maxIndex == -1 ? targetAlbum.photoCount : maxIndex) + 1;
        }
        long photoId = AlbumDatabase.PhotoDao.insertPhoto(targetAlbum.id, photo.getFileName(), folder, index, 0, photo.mediaInfo, photo.mediaExtra);
        if (photoId != -1L) {
            // The in-memory list is only extended when it already holds this album.
            // getPhotoCountForAlbum drops a list that belongs to another album and returns 0.
            if (getPhotoCountForAlbum(targetAlbum.id) > 0) {
                AlbumItem item = new AlbumItem();
                item.id = (int) photoId;
                item.albumId = (int) targetAlbum.id;
                item.fileName = photo.getFileName();
                item.folderPath = folder;
                item.index = index;
                item.mediaInfo = photo.mediaInfo;
                item.mediaExtra = photo.mediaExtra;
                addPhotoItem(item);
            }
            // The first photo becomes the album's current one, with index 0 and its full path in
            // the download folder.
            if (targetAlbum.photoCount == 0) {
                targetAlbum.currentIndex = 0;
                targetAlbum.currentPath = folder + "/" + photo.getFileName();
            }
            // The count is raised only after the checks above have read the old value, and then
            // the album row is updated.
            targetAlbum.photoCount++;
            AlbumDatabase.AlbumDao.updateAlbumMeta(targetAlbum);
            return true;
        }
        return false;
    }

    /**
     * Download folder under the app's files dir, created on the first call when missing and cached
     * afterwards.
     */
    public File getFolderFile() {
        if (folderFile == null && !(folderFile = new File(getFilesDir(), "MyFolderDL")).exists()) {
            folderFile.mkdirs();
        }
        return folderFile;
    }

    /**
     * With albums already loaded, the picker opens at once. When they are not loaded (-1) or the
     * list is empty, they are read in the background first. An empty or failed read keeps the
     * current list, and the picker still opens, showing its empty text.
     */
    public void openAlbumPicker(AlbumCallback<Album> callback) {
        if (getAlbumCount() > 0) {
            showAlbumPicker(callback);
        } else {
            try {
                showProgress(getString(R.string.msg_loading), false);
                getTaskRunner().startJob(new AsyncCallable<ArrayList<Album>>() {
                    @Override
                    public ArrayList<Album> runInBackground() {
                        try {
                            AlbumDatabase.getInstance(MainActivity.this);
                            return AlbumDatabase.AlbumDao.getAllAlbums(MainActivity.this.getCurrentAlbumId()).normalAlbums;
                        } catch (Throwable th) {
                            th.printStackTrace();
                            return null;
                        }
                    }

                    @Override
                    public void onResult(ArrayList<Album> list) {
                        try {
                            if (list != null && !list.isEmpty()) {
                                MainActivity.this.setAlbums(list);
                            }
                            MainActivity.this.hideProgress();
                            MainActivity.this.showAlbumPicker(callback);
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                });
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * The insert runs off the main thread, and the toast tells whether it worked. A null or false
     * result counts as an error.
     */
    public void addPhotoToAlbumAsync(Album targetAlbum, FolderItem photo) {
        try {
            showProgress(getString(R.string.msg_loading), false);
            getTaskRunner().startJob(new AsyncCallable<Boolean>() {
                @Override
                public Boolean runInBackground() {
                    try {
                        return MainActivity.this.addPhotoToAlbumInternal(photo, targetAlbum);
                    } catch (Throwable th) {
                        th.printStackTrace();
                        return Boolean.FALSE;
                    }
                }

                @Override
                public void onResult(Boolean added) {
                    MainActivity.this.hideProgress();
                    try {
                        if (added != null && added) {
                            MainActivity.this.showSuccessToast(R.string.msg_added_wallpaper_to_album);
                        } else {
                            MainActivity.this.showToast(R.string.msg_has_error);
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            });
        } catch (Throwable th) {
            th.printStackTrace();
            hideProgress();
        }
    }

    /**
     * Cached absolute path of getFolderFile, recomputed while it is empty.
     */
    public String getFolderPath() {
        if (TextUtils.isEmpty(folderPath)) {
            folderPath = getFolderFile().getAbsolutePath();
        }
        return folderPath;
    }

    /**
     * Empty or null lists are not cached, so the next open reads the album again. Entries are
     * keyed by name, so two albums with the same name share one entry.
     */
    public void storeAlbumCache(Album album, ArrayList<AlbumItem> list, long time) {
        if (list != null && !list.isEmpty()) {
            if (photoCacheMap == null) {
                photoCacheMap = new HashMap<>();
            }
            photoCacheMap.put(album.name, new PhotoCache(list, album.sortType, time));
        }
    }

    public synchronized void openAlbumPhotos(Album album, int position) {
        if (isStopped()) {
            return;
        }
        pushFragment(EditAlbumFragment.newInstanceAt(album, position));
    }

    public File getTmpFolderFile() {
        if (tmpFolderFile == null && !(tmpFolderFile = new File(getFilesDir(), "MyFolderTmpDL")).exists()) {
            tmpFolderFile.mkdirs();
        }
        return tmpFolderFile;
    }

    /**
     * The second list is stored only together with a first one. A null second list leaves any
     * earlier second list for that id in place.
     */
    public void storePhotoLists(int id, ArrayList<FolderItem> list, ArrayList<FolderItem> secondList) {
        if (list != null) {
            if (photoListsMap == null) {
                photoListsMap = new HashMap<>();
            }
            photoListsMap.put(id, list);
            if (secondList != null) {
                if (secondPhotoListsMap == null) {
                    secondPhotoListsMap = new HashMap<>();
                }
                secondPhotoListsMap.put(id, secondList);
            }
        }
    }

    public synchronized void openHome() {
        if (isStopped()) {
            return;
        }
        pushFragment(HomeFragment.newInstance(null));
    }

    /**
     * Returns the downloaded catalogue JSON for the entry's current version. If that version is
     * flagged as downloaded and its file exists, the file is used and labelled rff. Otherwise the
     * flag is cleared, any leftover file is deleted, and each source of this version that has a
     * path is tried in order. The first source whose file holds a non-empty actionAdd array sets
     * the flag and is returned under its source name. Returns null when nothing usable is found.
     */
    public LocalDataBundle loadRcmData(RecommendItem item) {
        try {
            int version = getInt(item.key + "_currentVer");
            File filesDir = getFilesDir();
            // The file name is the entry key, then the version, then .json; key k with version 3
            // gives k3.json in the files dir.
            String fileName = item.key + version + ".json";
            File file = new File(filesDir, fileName);
            if (getBool(item.key + "_isDownloadedVer_" + version) && file.exists()) {
                JSONObject object;
                try {
                    object = VideoUtils.readJsonFile(file);
                } catch (Throwable th) {
                    th.printStackTrace();
                    object = null;
                }
                if (object != null) {
                    JSONArray array = object.optJSONArray("actionAdd");
                    // A flagged file with an empty or missing actionAdd gives null here, without
                    // downloading again.
                    if (array != null && array.length() > 0) {
                        return new LocalDataBundle(item, array, object.optJSONObject("urlInfo"), object.optBoolean("hasUpdate"),
                                object.optInt("typeData"), "rff", version, file);
                    }
                }
            } else {
                putBool(item.key + "_isDownloadedVer_" + version, false);
                if (file.exists()) {
                    file.delete();
                }
                HashMap<Integer, ArrayList<PhotoSource>> sources = item.sources;
                if (sources != null) {
                    ArrayList<PhotoSource> list = sources.get(version);
                    if (list != null && !list.isEmpty()) {
                        for (PhotoSource source : list) {
                            if (!TextUtils.isEmpty(source.path)) {
                                if (downloadRcmPhoto(source, filesDir, fileName)) {
                                    if (file.exists()) {
                                        JSONObject object;
                                        try {
                                            object = VideoUtils.readJsonFile(file);
                                        } catch (Throwable th) {
                                            th.printStackTrace();
                                            object = null;
                                        }
                                        if (object != null) {
                                            JSONArray array = object.optJSONArray("actionAdd");
                                            if (array != null && array.length() > 0) {
                                                putBool(item.key + "_isDownloadedVer_" + version, true);
                                                return new LocalDataBundle(item, array, object.optJSONObject("urlInfo"),
                                                        object.optBoolean("hasUpdate"), object.optInt("typeData"),
                                                        source.name, version, file);
                                            }
                                        }
                                    }
                                } else if (file.exists()) {
                                    // A failed download removes any partial file before the next
                                    // source is tried.
                                    file.delete();
                                }
                                // Each source that did not yield usable data is logged with its
                                // name, the entry id and the version.
                                Analytics.logPhotoRcmEvent(new AnalyticsEvent("DLDataRcm", "F:" + source.name + "-id:" + item.id + "-v:" + version));
                            }
                        }
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return null;
    }

    public void setAlbums(ArrayList<Album> albums) {
        this.albums = albums;
    }

    @Override
    public String getScreenName() {
        return TextUtils.isEmpty(title) ? "MainActivity" : title;
    }

    /**
     * Position -1 opens home without a catalogue position (see openPhotosPage).
     */
    public synchronized void showHomeDefault() {
        showPhotoType(-1);
    }

    /**
     * Used when both config versions are 0. A missing other source makes locSource win. Otherwise
     * the keys are compared in a fixed order, app version first, and the first key that differs
     * decides. When all keys are equal the Fb source wins (locSource if isFb, else otherSource)
     * with lastResult true. lastErr names the deciding key or the reason.
     */
    public final ConfigSource chooseConfigSource(ConfigSource locSource, ConfigSource otherSource, boolean isFb,
                                                 boolean[] lastResult, String[] lastErr) {
        if (otherSource == null) {
            lastResult[0] = isFb;
            lastErr[0] = isFb ? "DbNull" : "FbNull";
            return locSource;
        }
        ConfigSource source = chooseConfig(locSource, otherSource, isFb, lastResult, lastErr, AdConfigKey.ERC_VER_APP_INT, true);
        if (source != null) {
            return source;
        }
        source = chooseConfig(locSource, otherSource, isFb, lastResult, lastErr, AdConfigKey.ERC_REQUIRE_VER_APP_INT, true);
        if (source != null) {
            return source;
        }
        source = chooseConfig(locSource, otherSource, isFb, lastResult, lastErr, AdConfigKey.ERC_TMP_VER_INT, true);
        if (source != null) {
            return source;
        }
        source = chooseConfig(locSource, otherSource, isFb, lastResult, lastErr, AdConfigKey.ERC_ENC_LIST_RCM_APP_JS_ARR, false);
        if (source != null) {
            return source;
        }
        source = chooseConfig(locSource, otherSource, isFb, lastResult, lastErr, AdConfigKey.ERC_LIST_INTERS_AD_JS_ARR, false);
        if (source != null) {
            return source;
        }
        source = chooseConfig(locSource, otherSource, isFb, lastResult, lastErr, AdConfigKey.ERC_ENC_DATA_RCM_PHOTO_JS_ARR, false);
        if (source != null) {
            return source;
        }
        source = chooseConfig(locSource, otherSource, isFb, lastResult, lastErr, AdConfigKey.ERC_REAL_VER_APP_INT, true);
        if (source != null) {
            return source;
        }
        lastResult[0] = true;
        if (isFb) {
            lastErr[0] = "FbSameValue";
            return locSource;
        }
        lastErr[0] = "DbSameValue";
        return otherSource;
    }

    public void setOtherAlbums(ArrayList<Album> otherAlbums) {
        this.otherAlbums = otherAlbums;
    }

    public synchronized void showPhotoType(int position) {
        if (isStopped()) {
            return;
        }
        openPhotosPage(position);
    }

    /**
     * Parses the catalogue config once and caches the result. Entries that fail to parse or are
     * not valid are skipped, as are those whose minDays exceeds the days the app has been opened.
     * Example: minDays 3 with 2 open days is left out until a later parse. An empty or unreadable
     * config leaves the cache null, so the next call parses again.
     */
    public final ArrayList<RecommendItem> getRcmItemsFromConfig() {
        try {
            if (recommendItems == null) {
                String json = getDataRcmJson();
                if (!TextUtils.isEmpty(json)) {
                    JSONArray array = new JSONArray(json);
                    if (array.length() > 0) {
                        int openDays = VersionHelper.getInstance().getOpenDays(getActivityContext());
                        recommendItems = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            RecommendItem item;
                            try {
                                item = new RecommendItem(array.getJSONObject(i));
                            } catch (Throwable th) {
                                th.printStackTrace();
                                item = null;
                            }
                            if (item != null && item.isValid()) {
                                int minDays = item.minDays;
                                if (minDays <= 0 || minDays <= openDays) {
                                    recommendItems.add(item);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return recommendItems;
    }

    public void setPhotoLists(ArrayList<AlbumItem> list, HashMap<String, HashSet<String>> names) {
        this.photoItems = list;
        this.albumPhotoNames = names;
    }

    public synchronized void showPhotoTypeWithFlag(int position, boolean flag) {
        if (isStopped()) {
            return;
        }
        openPhotosPage(position);
    }

    public void loadDefaultRcmPhotos(PhotoLoadListener listener) {
        loadRcmAppAsync(listener, emptyRecommendItem);
    }

    /**
     * Position -1 makes moveAlbumToTop look the album up by id.
     */
    public void setTargetAlbumPhotos(Album album) {
        openAlbumAt(album, -1, null);
    }

    /**
     * Returns whether the rating counts as good. The rating is logged with its dot replaced, so
     * 4.5 becomes RateValue4_5. The threshold is the configured minimum but never below 4: config
     * 3 gives 4, and config 4.5 gives 4.5. A hidden bar, a zero rating or an exception all count
     * as good.
     */
    public final boolean checkRatingBar() {
        try {
            MyRatingBar ratingBar = (MyRatingBar) rateDialog.findViewById(R.id.ratingBar);
            if (ratingBar.getVisibility() == View.VISIBLE) {
                float rating = ratingBar.getRating();
                Analytics.logEventWithOptionalSuffix("RateValue" + String.valueOf(rating).replace(".", "_"), false, true,
                        new AnalyticsEvent("OtherActions", getAccountKey()));
                if (rating > 0.0F) {
                    float minRate = getConfigFloat(AdConfigKey.ERC_MIN_RATE_VALUE_DOUBLE);
                    return rating >= (minRate < 4.0F ? 4.0F : minRate);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return true;
    }

    public void loadCurrentRcmPhotos(PhotoLoadListener listener) {
        loadRcmAppAsync(listener, getCurrentRcmItem());
    }

    public void openAlbumAt(Album album, int position, MoveCallback callback) {
        try {
            setCurrentAlbumId(album.id);
            openAlbumAtPosition(album, position, true, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not allowed when config disables it. Otherwise allowed only when the last request is older
     * than the delay, which is in minutes and defaults to 43200, i.e. 30 days. Example: a request
     * 10 days ago blocks it.
     */
    public final boolean canShowInAppReview() {
        return !getConfigBool(AdConfigKey.ERC_DIS_IN_APP_REVIEW_BOOL) && System.currentTimeMillis() - getLong("time_rq_in_app_review")
                > getConfigIntOr(AdConfigKey.ERC_TIME_DELAY_IN_APP_REVIEW_INT, 43200) * 60000L;
    }

    /**
     * Loads the first page (120 rows) of an entry's catalogue data in the background and stores
     * it, with its end state, in the per-id caches. The listener is kept in photoLoadListener and
     * called on the main thread with the slot list when that is non-empty, else with the plain
     * list. A null entry, no data or an error gives null.
     */
    public void loadRcmAppAsync(PhotoLoadListener listener, RecommendItem item) {
        try {
            this.photoLoadListener = listener;
            showProgress(getString(R.string.msg_loading), false);
            getTaskRunner().startJobWithArg(item, new AsyncFunction<RecommendItem, ArrayList<FolderItem>>() {
                @Override
                public ArrayList<FolderItem> runInBackground(RecommendItem rcmItem) {
                    if (rcmItem == null) {
                        return null;
                    }
                    try {
                        AlbumDatabase.getInstance(MainActivity.this);
                        RecommendResult result = AlbumDatabase.DataRcmDao.queryItemsPaged(MainActivity.this, rcmItem, 120, MainActivity.this.getMaxPhotoType());
                        if (result != null) {
                            MainActivity.this.storePhotoLists(rcmItem.id, result.items, result.itemsWithSlots);
                            MainActivity.this.setReachedEnd(rcmItem.id, result.reachedEnd);
                            ArrayList<FolderItem> extraPhotos = result.itemsWithSlots;
                            if (extraPhotos != null && !extraPhotos.isEmpty()) {
                                return result.itemsWithSlots;
                            }
                            return result.items;
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onResult(ArrayList<FolderItem> list) {
                    try {
                        if (MainActivity.this.photoLoadListener != null) {
                            MainActivity.this.photoLoadListener.onPhotosLoaded(list, 0, 0);
                        }
                        MainActivity.this.hideProgress();
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // If the job cannot be started, the caller still gets an answer: null.
            if (listener != null) {
                listener.onPhotosLoaded(null, 0, 0);
            }
            hideProgress();
        }
    }

    /**
     * Called on a worker thread by setWallpaperPhoto. The path, its resolution text and the id are
     * written as one batch. In random mode the record of already installed items is reset: the
     * one-folder string when isAlbum is true, otherwise the database marks for albumId.
     */
    public void applyWallpaperInfo(long albumId, PhotoRequest request, boolean isAlbum) {
        ArrayList<PrefValue> list = new ArrayList<>();
        list.add(new PrefString("vwp_current_wp_info", request.path));
        list.add(new PrefString("vwp_current_media_info", VideoUtils.getVideoResolutionString(this, request.path)));
        list.add(new PrefInt("vwp_current_id_wp", request.id));
        if (getWpBool("vwp_enable_random")) {
            if (isAlbum) {
                list.add(new PrefString("vwp_one_folder_installed", ""));
            } else {
                AlbumDatabase.PhotoDao.clearInstalled(albumId);
            }
        }
        applyWpPrefs(list);
    }

    /**
     * A cached album is only re-sorted in memory with its current sort type; without a cache it is
     * loaded from storage. The completion runs even after an exception, so the caller is not left
     * waiting.
     */
    public void loadOneFolderFiles(Album album, Completion completion) {
        try {
            PhotoCache cache = getAlbumCache(album.name);
            if (cache != null && cache.items != null) {
                cache.sortMode = album.sortType;
                getFileLoader().resortPhotoOneFolder(cache.items, album.sortType, completion);
            } else {
                loadAlbumDetails(album, completion);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            completion.onComplete();
        }
    }

    /**
     * Picks the catalogue entries whose loaded version differs from the config version, at most
     * maxAtOnce of them, as clones carrying that loaded version. Example: with a limit of 3 and
     * five outdated entries, the first three are returned. rcmExhausted records whether none was
     * found, and rcmLoading is cleared whenever null comes back.
     */
    public ArrayList<RecommendItem> getRcmItemsToUpdate(String reason) {
        try {
            ArrayList<RecommendItem> list = getRcmItemsFromConfig();
            if (list != null && !list.isEmpty()) {
                int size = getAllRecommendItems().size();
                int maxAtOnce;
                // While only the downloaded entry is listed and nothing is pending, one entry is
                // fetched at a time, which brings in the first catalogue tab soonest. Otherwise
                // the config limit applies, raised to at least 1.
                if (size <= 1) {
                    ArrayList<RecommendItem> pending = pendingRecommendItems;
                    if (pending == null || pending.isEmpty()) {
                        maxAtOnce = 1;
                    } else {
                        maxAtOnce = Math.max(getConfigInt(AdConfigKey.ERC_MAX_DL_RCM_AT_ONCE_INT), 1);
                    }
                } else {
                    maxAtOnce = Math.max(getConfigInt(AdConfigKey.ERC_MAX_DL_RCM_AT_ONCE_INT), 1);
                }
                ArrayList<RecommendItem> needDlList = null;
                int count = 0;
                for (RecommendItem item : list) {
                    int version = getRcmVersion(item);
                    if (count < maxAtOnce && version != item.version) {
                        RecommendItem copy = item.clone();
                        copy.currentVersion = version;
                        if (needDlList == null) {
                            needDlList = new ArrayList<>();
                        }
                        needDlList.add(copy);
                        count++;
                    }
                }
                rcmExhausted = needDlList == null || needDlList.isEmpty();
                if (needDlList != null && !needDlList.isEmpty()) {
                    return needDlList;
                }
                rcmLoading = false;
                return null;
            }
            rcmLoading = false;
            return null;
        } catch (Throwable th) {
            th.printStackTrace();
            // After an error rcmExhausted is cleared, so a later fetch tries again.
            rcmExhausted = false;
            return null;
        }
    }

    public void setScreen(String title, int page) {
        this.title = title;
        currentPage = page;
        Analytics.logScreenView(this, title);
    }

    /**
     * Looks for this device's Android ID in the config's indexed blacklist strings, each a list of
     * ids joined by $. The index reached and, per list, the position already scanned are stored,
     * so later runs only look at lists and ids added since. Example: list 1 with 10 ids scanned
     * before has stored position 10 and is skipped. A match stores the flag (negated by the
     * recheck option), turns premium off, clears the current album and finishes the activity.
     */
    public final void checkBlacklist(ConfigSource source) {
        try {
            int index = getInt("index_list_black_list");
            if (index < 1) {
                index = 1;
            }
            boolean recheck = source.getBool(AdConfigKey.ERC_RECHECK_BLACKLIST_BOOL);
            while (true) {
                String ids = source.getIndexedString(AdConfigKey.ERC_BLACKLIST, "" + index);
                if (TextUtils.isEmpty(ids)) {
                    return;
                }
                try {
                    putInt("index_list_black_list", index);
                    String[] items = ids.split("\\$");
                    int position = getIntOr("posLastChecked" + index, 0);
                    if (position < items.length) {
                        boolean found = false;
                        while (position < items.length) {
                            if (items[position].equals(MyApplication.getAndroidId())) {
                                found = true;
                                break;
                            }
                            position++;
                        }
                        if (found) {
                            putPrefs(new PrefBoolean("isBlackList", !recheck), new PrefBoolean("is_premium_version", false));
                            putWpLong("vwp_current_id_album", -1L);
                            Analytics.logBlackListEvent("BL_" + MyApplication.getAndroidId() + "_" + MyApplication.getCountry());
                            finish();
                            return;
                        }
                        putInt("posLastChecked" + index, position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                index++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<RecommendItem> getAllRecommendItems() {
        if (allRecommendItems == null) {
            allRecommendItems = buildRcmItems();
        }
        return allRecommendItems;
    }

    /**
     * Only the first value per activity instance sticks. Later config applies still store
     * max_type_photo in prefs but leave the in-memory value, and an earlier getMaxPhotoType read
     * also fixes it.
     */
    public final void setMaxPhotoType(int type) {
        if (this.maxPhotoType == -2) {
            this.maxPhotoType = type;
        }
    }

    /**
     * Downloads catalogue data until the checker reports nothing more is needed. A pending config
     * change first resets the cached config and entries. Otherwise an exhausted state, or no
     * network, ends it. rcmLoading is cleared before the recursive call for needMore, so that call
     * passes the guard.
     */
    public void fetchRcmData(String reason) {
        try {
            if (rcmLoading) {
                return;
            }
            rcmLoading = true;
            if (needRefreshRcm) {
                dataRcmJson = null;
                recommendItems = null;
                needRefreshRcm = false;
                // A config change clears the catalogue config string and the parsed entries so
                // they are read again, and lifts the exhausted state.
                rcmExhausted = false;
            } else if (rcmExhausted) {
                rcmLoading = false;
                return;
            }
            if (!MyApplication.isNetworkAvailable()) {
                rcmLoading = false;
                return;
            }
            rcmLoadStart = System.currentTimeMillis();
            getRcmChecker().checkDlDataRcmPhoto(this, reason, new ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean needMore) {
                    // Home may swap in a pending tab list first; the loading guard is released
                    // afterwards.
                    MainActivity.this.refreshHomeIfNeeded();
                    MainActivity.this.rcmLoading = false;
                    if (needMore != null) {
                        try {
                            if (needMore) {
                                MainActivity.this.fetchRcmData("needDLMore");
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                }
            });
        } catch (Throwable th) {
            th.printStackTrace();
            rcmLoading = false;
        }
    }

    public final float getSaveStateTimeout() {
        if (saveStateTimeout == -1.0F) {
            saveStateTimeout = getConfigFloat(AdConfigKey.ERC_MAX_TIME_SAVE_STATE_DOUBLE);
        }
        return saveStateTimeout;
    }

    public void setScanFolder(ScanFolder scanFolder) {
        this.scanFolder = scanFolder;
    }

    /**
     * Downloads the config file in the background when needed, and applies it only if its version
     * beats the last Fb version (see applyDbConfigOnly). A download is needed when forced, when
     * the file is missing, while the temporary disable flag is set, or when the configured
     * interval in hours has passed (1 hour if unset or not positive). Example: 6 hours gives
     * 21600000 ms. The existing file is read even when the download fails, so the last good copy
     * still applies.
     */
    public final void fetchDbConfig(boolean force) {
        try {
            getTaskRunner().startJob(new AsyncCallable<JSONObject>() {
                @Override
                public JSONObject runInBackground() {
                    try {
                        boolean needDownload = force;
                        File file = MainActivity.this.getConfigFile();
                        if (!needDownload) {
                            needDownload = !file.exists();
                        }
                        if (!needDownload) {
                            needDownload = MainActivity.this.getConfigBool(AdConfigKey.ERC_TMP_DIS_BOOL);
                        }
                        if (!needDownload) {
                            float hours = MainActivity.this.getConfigFloat(AdConfigKey.ERC_TIME_DL_CONFIG_DOUBLE);
                            float interval = (hours <= 0.0F ? 1.0F : hours) * 60.0F * 60.0F * 1000.0F;
                            long lastTime = MainActivity.this.getLong("last_time_dl_db_config");
                            // abs() makes a clock set backwards count as expired too.
                            needDownload = lastTime <= 0L || Math.abs(System.currentTimeMillis() - lastTime) >= interval;
                        }
                        if (needDownload) {
                            String url;
                            // When hasMatchingSegment holds, is_test_config selects the key built
                            // with true, and is_use_local_config skips the download so the stored
                            // file is used. Otherwise the key built with false is used.
                            if (SecretUtils.getInstance().hasMatchingSegment(MainActivity.this.getActivityContext())) {
                                if (MainActivity.this.getBool("is_test_config")) {
                                    url = SecretUtils.getInstance().buildKey(MainActivity.this.getActivityContext(), true);
                                } else if (MainActivity.this.getBool("is_use_local_config")) {
                                    url = null;
                                } else {
                                    url = SecretUtils.getInstance().buildKey(MainActivity.this.getActivityContext(), false);
                                }
                            } else {
                                url = SecretUtils.getInstance().buildKey(MainActivity.this.getActivityContext(), false);
                            }
                            if (!TextUtils.isEmpty(url) && MyApplication.isNetworkAvailable()
                                    && VideoUtils.downloadFile(url, MainActivity.this.getFilesDir(), "myDataConfig.json", "dlNewDbConfig")) {
                                MainActivity.this.putLong("last_time_dl_db_config", System.currentTimeMillis());
                            }
                        }
                        if (file.exists()) {
                            return VideoUtils.readJsonFile(file);
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onResult(JSONObject json) {
                    if (json != null) {
                        try {
                            MainActivity.this.applyDbConfigOnly(new JsonConfig(json));
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                }
            });
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public int getMaxPhotoType() {
        if (maxPhotoType == -2) {
            try {
                maxPhotoType = getIntOr("max_type_photo", 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return maxPhotoType;
    }

    public final void setReachedEnd(int id, boolean reachedEnd) {
        if (reachedEndStates == null) {
            reachedEndStates = new HashMap<>();
        }
        reachedEndStates.put(id, reachedEnd);
    }

    /**
     * Called after catalogue data downloads. A changed list becomes the pending list. It is marked
     * to swap in at once only when it holds exactly two entries (the downloaded one plus the first
     * catalogue entry) and nothing was pending before. The elapsed time since rcmLoadStart is
     * logged with the count of data files out of those requested.
     */
    public boolean onRcmDataDownloaded(int totalRequest, int dataCount, String info, String error) {
        boolean swapNow = false;
        try {
            ArrayList<RecommendItem> newList = buildRcmItems();
            if (isRcmListChanged(allRecommendItems, newList)) {
                if (newList.size() == 2) {
                    ArrayList<RecommendItem> pending = pendingRecommendItems;
                    swapNow = pending == null || pending.isEmpty();
                } else {
                    swapNow = false;
                }
                pendingRecommendItems = newList;
            } else {
                swapNow = false;
            }
            if (dataCount > 0) {
                Analytics.logPhotoRcmEvent(new AnalyticsEvent("TimeDLDataRcm",
                        "DataS:" + dataCount + "/" + totalRequest + info
                        + (TextUtils.isEmpty(error) ? "" : "_Err" + error) + "-t:" + VideoUtils.formatElapsedSeconds(rcmLoadStart)));
            } else {
                Analytics.logPhotoRcmEvent(new AnalyticsEvent("TimeDLDataRcm", "DataF:" + error + "-t:" + VideoUtils.formatElapsedSeconds(rcmLoadStart)));
            }
            return swapNow;
        } catch (Throwable th) {
            th.printStackTrace();
            return swapNow;
        }
    }

    public ScanFolder getScanFolder() {
        return scanFolder;
    }

    /**
     * The minimum fetch interval is 3600 s, or 0 while the temporary disable flag is on, so each
     * fetch then reaches the server. The flag comes from the stored config when present. Otherwise
     * it comes from RemoteConfig's current values, where it counts only with a temporary version
     * of at most 10, the same test applyFromSource uses.
     */
    public final void initRemoteConfig() {
        remoteConfig = RemoteConfig.getInstance();
        boolean tmpDisabled = false;
        try {
            AdConfigKey key = AdConfigKey.ERC_TMP_DIS_BOOL;
            if (hasConfig(key)) {
                tmpDisabled = getConfigBool(key);
            } else if (10L >= remoteConfig.getLong(AdConfigKey.ERC_TMP_VER_INT.key) && remoteConfig.getBoolean(key.key)) {
                tmpDisabled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ConfigSettings settings = new ConfigSettings.Builder().setMinimumFetchInterval(!tmpDisabled ? 3600L : 0L).build();
        remoteConfig.setConfigSettings(settings);
        remoteConfig.setDefaults(R.xml.default_config);
    }

    /**
     * Refetches config when the last apply is more than 3 h old (10800000 ms). Nothing happens
     * before the first apply.
     */
    public void checkTimeout() {
        if (lastFetchTime > 0L && System.currentTimeMillis() - lastFetchTime > 10800000L) {
            fetchConfigAfterDelay(false);
        }
    }

    /** Uri of a saved catalogue video, its file in the download folder. */
    public Uri getPhotoUri(String name) {
        return Uri.fromFile(getFileInFolder(name));
    }

    /**
     * On failure a relative placeholder File is returned, so callers get a File object rather than
     * null or an exception.
     */
    public File getFileInFolder(String name) {
        try {
            return new File(getFolderFile(), name);
        } catch (Exception e) {
            e.printStackTrace();
            return new File("empty");
        }
    }

    /** The info line of a storage picker's video cell: the size of the file in folderPath. */
    public String getMediaInfo(MediaItem item, String folderPath) {
        return VideoUtils.getFileSizeLabel(new File(folderPath, item.getName()));
    }

    /**
     * The waiting flag and the next publish time are cleared first. Then the system screen for
     * setting this app's wallpaper service is opened. If no activity takes that intent, the
     * general live wallpaper chooser opens; if that fails too, a toast is shown.
     */
    public void openLiveWallpaper() {
        try {
            putWpPrefs(new PrefBoolean("vwp_is_wp_waiting_release", false), new PrefLong("vwp_time_publish_next", 0L));
        } catch (Throwable th) {
            th.printStackTrace();
        }
        try {
            startActivity(new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                    .putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                    new ComponentName(this, MyWallpaperService.class)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                startActivity(new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception e2) {
                e2.printStackTrace();
                Toast.makeText(this, R.string.error_wallpaper_chooser, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Swaps the pending item list in and drops the cached photo lists, second lists and reached-end
     * states of every id except -1. rcmPosition is clamped because the new list can be shorter.
     */
    public void clearRcmCaches() {
        try {
            if (pendingRecommendItems != null) {
                try {
                    HashMap<Integer, ArrayList<FolderItem>> lists = photoListsMap;
                    if (lists != null) {
                        Iterator<Integer> iterator = lists.keySet().iterator();
                        // Removal goes through the iterator, so the map can change while it is
                        // walked; the other two maps drop the same id.
                        while (iterator.hasNext()) {
                            Integer id = iterator.next();
                            if (id != -1) {
                                iterator.remove();
                                HashMap<Integer, ArrayList<FolderItem>> secondLists = secondPhotoListsMap;
                                if (secondLists != null) {
                                    secondLists.remove(id);
                                }
                                HashMap<Integer, Boolean> states = this.reachedEndStates;
                                if (states != null) {
                                    states.remove(id);
                                }
                            }
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                ArrayList<RecommendItem> list = allRecommendItems = pendingRecommendItems;
                pendingRecommendItems = null;
                if (rcmPosition >= list.size()) {
                    rcmPosition = 0;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Reads the album's items into photoItems and albumPhotoNames in the background. When there is
     * no data both are cleared, so another album's items are not shown. The completion runs on the
     * main thread, and progress is hidden after it.
     */
    public void loadAlbumById(long albumId, Completion completion) {
        try {
            showProgress(getString(R.string.msg_loading), false);
            getTaskRunner().startJobWithArg(albumId, new AsyncFunction<Long, Integer>() {
                @Override
                public Integer runInBackground(Long id) {
                    try {
                        AlbumDatabase.getInstance(MainActivity.this);
                        AlbumData data = AlbumDatabase.PhotoDao.getPhotosByAlbum(MainActivity.this, id);
                        if (data != null) {
                            MainActivity.this.setPhotoLists(data.photos, data.filesByFolder);
                        } else {
                            MainActivity.this.setPhotoLists(null, null);
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    return -1;
                }

                @Override
                public void onResult(Integer result) {
                    try {
                        if (completion != null) {
                            completion.onComplete();
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    MainActivity.this.hideProgress();
                }
            });
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Home state is saved now, and the push happens later through runLater.
     */
    public synchronized void openVideoDetailSynced(FolderItem item) {
        saveHomeState(false, false);
        runLater(() -> openVideoDetail(item));
    }

    /**
     * Restarts the app when saved state is older than the configured timeout in hours, and returns
     * true so the caller stops. A currentTime of 0 means now. Example: a timeout of 2 gives
     * 7200000 ms, so state saved 3 h ago causes a restart. A zero saveStateTime or a non-positive
     * timeout never restarts.
     */
    public final boolean isTimeoutExpired(long saveStateTime, long currentTime) {
        if (saveStateTime > 0L) {
            try {
                float timeout = getSaveStateTimeout();
                if (timeout > 0.0F && (currentTime == 0L ? System.currentTimeMillis() : currentTime) - saveStateTime > timeout * 60.0F * 60.0F * 1000.0F) {
                    VideoUtils.restartApp(getActivityContext());
                    return true;
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return false;
    }

    public String getPhotoSource(AlbumItem item) {
        return item.getPath();
    }

    /**
     * Loads the album for the wallpaper, then opens the wallpaper chooser. If the activity is
     * finishing by then, nothing more happens, not even hiding the progress.
     */
    public void setAlbumWallpaper(Album album, boolean checkEnableRandom) {
        showProgress(getString(R.string.msg_loading_photo), false);
        getFileLoader().loadAlbum(this, album, checkEnableRandom, new Completion() {
            @Override
            public void onComplete() {
                try {
                    if (MainActivity.this.isFinishing()) {
                        return;
                    }
                    MainActivity.this.hideProgress();
                    MainActivity.this.openLiveWallpaper();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        });
    }

    /**
     * Reuses one dialog. Each call rebinds the albums and the callback, shows the empty text when
     * there are no albums, and rebinds the create button so it uses the current callback. The
     * content takes 68% of the screen height.
     */
    public void showAlbumPicker(AlbumCallback<Album> callback) {
        try {
            if (albumDialog == null || albumDialogBinding == null || albumAdapter == null) {
                albumDialogBinding = AlbumBinding.inflate(LayoutInflater.from(getActivityContext()));
                albumDialog = new DialogHelper(this, albumDialogBinding.getRoot(), true);
                albumDialogBinding.layoutContent.getLayoutParams().height = (int) (getResources().getDisplayMetrics().heightPixels * 0.68F);
                albumDialogBinding.rvAlbums.setLayoutManager(new LinearLayoutManager(this));
                albumDialogBinding.rvAlbums.setHasFixedSize(true);
                albumAdapter = new AlbumPickerAdapter();
                albumDialogBinding.rvAlbums.setAdapter(albumAdapter);
            }
            albumAdapter.setData(getAlbums(), callback);
            if (albumAdapter.getItemCount() > 0) {
                albumDialogBinding.rvAlbums.setVisibility(View.VISIBLE);
                albumDialogBinding.txtEmpty.setVisibility(View.GONE);
                albumDialogBinding.rvAlbums.scrollToPosition(0);
            } else {
                albumDialogBinding.rvAlbums.setVisibility(View.GONE);
                albumDialogBinding.txtEmpty.setVisibility(View.VISIBLE);
            }
            setClick(albumDialogBinding.btnCreateAlbum, view -> onCreateAlbumClick(callback, view));
            albumDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void syncCurrentAlbum() {
        try {
            // The assignment inside the comparison reads the stored album id, compares it with the
            // old field value and keeps the new value, all in one step. Nothing else runs when the
            // id did not change.
            if (currentAlbumId != (currentAlbumId = getWpLong("vwp_current_id_album", -1L))) {
                ArrayList<Album> albumList = this.albums;
                int position = 0;
                Album found = null;
                if (albumList != null && !albumList.isEmpty()) {
                    // Normal albums are searched first, then the other albums. The position is
                    // within whichever list the album was found in.
                    for (int i = 0; i < this.albums.size(); i++) {
                        Album album = this.albums.get(i);
                        if (album.id == currentAlbumId) {
                            position = i;
                            found = album;
                            break;
                        }
                    }
                }
                if (found == null) {
                    ArrayList<Album> others = this.otherAlbums;
                    if (others != null && !others.isEmpty()) {
                        for (int i = 0; i < this.otherAlbums.size(); i++) {
                            Album album = this.otherAlbums.get(i);
                            if (album.id == currentAlbumId) {
                                position = i;
                                found = album;
                                break;
                            }
                        }
                    }
                }
                if (found != null) {
                    openAlbumAtPosition(found, position, false, null);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final PhotoRcmChecker getRcmChecker() {
        if (photoRcmChecker == null) {
            photoRcmChecker = new PhotoRcmChecker();
        }
        return photoRcmChecker;
    }

    /**
     * Logs the app start and sets user properties. More than one open day counts as a return,
     * logged with the time since the last logout; for example, 3725 s becomes 1h2m5s. A first day
     * adds the country instead. skipNextResume keeps the onResume after onCreate from logging a
     * resume as well.
     */
    public final void trackStartup() {
        loadAdCounts();
        recordAdTime(0, false);
        int openDays = VersionHelper.getInstance().getOpenDays(this);
        ArrayList params = buildClickCountParams();
        skipNextResume = true;
        boolean isNetwork = MyApplication.isNetworkAvailable();
        if (openDays > 1) {
            Analytics.logSuffixedEvent(isNetwork ? "ReOpen" : "ReOpenNoNetwork", false);
            long lastLogout = getLongOr("pref_last_time_logout", 0L);
            if (lastLogout > 0L) {
                long elapsed = System.currentTimeMillis() - lastLogout;
                if (elapsed > 1000L) {
                    String time = formatUsageTime(elapsed / 1000L) + "_" + MyApplication.getCountry();
                    Analytics.logCustomEvent(new AnalyticsEvent("ReOpenAfter", time));
                }
            }
        } else {
            Analytics.logSuffixedEvent(isNetwork ? "FirstOpen" : "FirstOpenNoNetwork", false);
            params.add(new AnalyticsParam("MyUserCountry", MyApplication.getCountry(), false));
        }
        params.add(new AnalyticsParam("CountLogin", "" + openDays));
        if (getTotalDownloaded() > 0) {
            params.add(new AnalyticsParam("TotalDL", "" + totalDownloaded));
        }
        Analytics.setUserProperties(params);
    }

    /**
     * Built once. Each call rebinds OK to the given callback and fills in a default name numbered
     * by vwp_count_num_album, which createAlbum raises. The name is selected so that typing
     * replaces it.
     */
    public void showRenameDialog(AlbumCallback<Album> callback) {
        try {
            if (renameDialog == null || renameBinding == null) {
                renameBinding = AlbumNameBinding.inflate(LayoutInflater.from(getActivityContext()));
                renameDialog = new DialogHelper(this, renameBinding.getRoot(), true);
                renameBinding.edtName.setOnEditorActionListener((view, actionId, event) -> onAlbumNameAction(view, actionId, event));
                renameBinding.layoutButtons.btnCancel.setOnClickListener(view -> onRenameCancel(view));
            }
            setClick(renameBinding.layoutButtons.btnOk, view -> onRenameConfirm(callback, view));
            renameBinding.edtName.setText(getString(R.string.default_album_name,
                    getWpInt("vwp_count_num_album", 1)));
            renameBinding.edtName.selectAll();
            renameDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers an update when the installed version code is below ERC_VER_APP_INT. Any entry of the
     * minimum SDK array whose sdk is at least the device's SDK and whose maxVer is at most the
     * installed version ends the check with no dialog. Example: sdk 21, maxVer 8, device SDK 19
     * and installed version 9 give no prompt. The dialog is forced when ERC_REQUIRE_VER_APP_INT is
     * above the installed version, and a forced update closes the activity.
     */
    public final void checkUpdate() {
        try {
            if (isFinishing()) {
                return;
            }
            boolean needUpdate = true;
            boolean forceUpdate = false;
            int versionCode;
            try {
                versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionCode = 1;
            }
            if (versionCode < getConfigInt(AdConfigKey.ERC_VER_APP_INT)) {
                try {
                    String minSdkJson = getConfigString(AdConfigKey.ERC_MIN_SDK_JS_ARR);
                    if (!TextUtils.isEmpty(minSdkJson)) {
                        JSONArray array = new JSONArray(minSdkJson);
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                if (Build.VERSION.SDK_INT <= jsonObject.optInt("sdk")
                                        && versionCode >= jsonObject.optInt("maxVer")) {
                                    return;
                                }
                            }
                        }
                    }
                    UpdateHelper.getInstance(this).check(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (getConfigInt(AdConfigKey.ERC_REQUIRE_VER_APP_INT) > versionCode) {
                    forceUpdate = true;
                }
            } else {
                needUpdate = false;
            }
            if (!needUpdate) {
                return;
            }
            new UpdateDialog(this, forceUpdate, new UpdateDialog.Listener() {
                @Override
                public void onUpdate(boolean isForce) {
                    Analytics.logSuffixedEvent((isForce ? "Force" : "") + "RqUpdate", true);
                    MainActivity.this.openMarketPage();
                    if (isForce) {
                        MainActivity.this.finish();
                    }
                }

                @Override
                public void onCancel() {
                    Analytics.logSuffixedEvent("RqUpdateCancel", true);
                }
            }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getStorageUrl(int type) {
        return getPhotoUrlHelper().getStorageUrl(this, type);
    }

    /**
     * Loads what home needs at start in one background job: the first catalogue page for the
     * current tab if none is cached, the album lists if not yet loaded (-1), and the schedules
     * when some are pending. Home is then told, a storage scan may be preloaded, and the
     * loadingData guard is released even if the job failed.
     */
    public void loadInitialData(String reason) {
        try {
            if (loadingData) {
                return;
            }
            loadingData = true;
            showLoadingState();
            getTaskRunner().startJob(new AsyncCallable<Void>() {
                @Override
                public Void runInBackground() {
                    try {
                        AlbumDatabase.getInstance(MainActivity.this);
                        RecommendItem item = MainActivity.this.getCurrentRcmItem();
                        if (MainActivity.this.getPhotoCountAt(item.id) <= 0) {
                            RecommendResult result = AlbumDatabase.DataRcmDao.queryItemsPaged(MainActivity.this, item, 120, MainActivity.this.getMaxPhotoType());
                            if (result != null) {
                                MainActivity.this.storePhotoLists(item.id, result.items, result.itemsWithSlots);
                                MainActivity.this.setReachedEnd(item.id, result.reachedEnd);
                            }
                        }
                        // Counts of -1 mean not loaded; lists already loaded, even empty ones, are
                        // not read again.
                        if (MainActivity.this.getAlbumCount() < 0 || MainActivity.this.getOtherAlbumCount() < 0) {
                            AlbumGroups data = AlbumDatabase.AlbumDao.getAllAlbums(MainActivity.this.getCurrentAlbumId());
                            if (MainActivity.this.getAlbumCount() < 0) {
                                MainActivity.this.setAlbums(data.normalAlbums);
                            }
                            if (MainActivity.this.getOtherAlbumCount() < 0) {
                                MainActivity.this.setOtherAlbums(data.sortAlbums);
                            }
                        }
                        if (MainActivity.this.activeSchedules.hasPending(MainActivity.this)) {
                            MainActivity.this.activeSchedules.reload(MainActivity.this);
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onResult(Void result) {
                    try {
                        Fragment fragment = MainActivity.this.getSupportFragmentManager()
                                .findFragmentById(R.id.mainFrameContent);
                        if (fragment instanceof HomeFragment) {
                            ((HomeFragment) fragment).onAlbumsLoaded();
                            MainActivity.this.preloadStorageScan(true);
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    MainActivity.this.onDataLoaded();
                    MainActivity.this.loadingData = false;
                }
            });
        } catch (Throwable th) {
            th.printStackTrace();
            loadingData = false;
        }
    }

    public void showPremiumThanksDialogDelayed(boolean restart) {
        // The thanks dialog opens 368 ms later.
        new Handler().postDelayed(() -> showPremiumThanksDialog(restart), 368L);
    }

    /**
     * Chooses between a config source and the other one by their stored versions. For the file
     * (isFb false), its version is stored; if it is newer than the last Fb version it applies,
     * else RemoteConfig's values apply. For Fb, an equal or newer version applies and refreshes
     * the file, forced when strictly newer; an older one uses the local file if present, else Fb
     * with a forced download. Both versions 0 defer to applyIfNewer. Example: Fb 6 with file 4
     * applies Fb and downloads the file.
     */
    public final boolean applyConfig(ConfigSource source, boolean isFb) {
        boolean applied = false;
        try {
            if (!isFb) {
                long dbVer = source.getLong(AdConfigKey.ERC_CONFIG_VERSION_DOUBLE);
                putLong("db_config_ver", dbVer);
                long fbVer = getLongOr("fb_config_ver", 0L);
                if (fbVer == 0L && dbVer == 0L) {
                    return applyIfNewer(source, false);
                }
                if (dbVer > fbVer) {
                    return applyFromSource(source, "DbDLDb", dbVer + "-" + fbVer);
                }
                if (remoteConfig == null) {
                    initRemoteConfig();
                }
                return applyFromSource(new RemoteConfigSource(remoteConfig), "FbDLDb", fbVer + "-" + dbVer);
            }
            long fbVer = source.getLong(AdConfigKey.ERC_CONFIG_VERSION_DOUBLE);
            putLong("fb_config_ver", fbVer);
            long dbVer = getLongOr("db_config_ver", 0L);
            if (fbVer == 0L && dbVer == 0L) {
                return applyIfNewer(source, true);
            }
            if (fbVer >= dbVer) {
                applied = applyFromSource(source, "Fb", fbVer + "-" + dbVer);
                fetchDbConfig(dbVer < fbVer);
                return applied;
            }
            ConfigSource localConfig = loadLocalConfig();
            if (localConfig == null) {
                applied = applyFromSource(source, "FbDbNull", fbVer + "-" + dbVer);
                fetchDbConfig(true);
                return applied;
            }
            applied = applyFromSource(localConfig, "DbDLFb", dbVer + "-" + fbVer);
            fetchDbConfig(false);
            return applied;
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return applied;
    }

    public final RcmAppLoader getRcmAppLoader() {
        if (rcmAppLoader == null) {
            rcmAppLoader = new RcmAppLoader();
        }
        return rcmAppLoader;
    }

    /**
     * The cache entry is dropped before loading, so a failed load leaves no stale entry behind.
     */
    public void loadAlbumDetails(Album album, Completion completion) {
        try {
            clearAlbumCache(album);
            getFileLoader().loadAlbumWithListener(this, album, (loadedAlbum, list, time) -> onAlbumPhotosLoaded(completion, loadedAlbum, list, time));
        } catch (Throwable th) {
            th.printStackTrace();
            completion.onComplete();
        }
    }

    /**
     * ensureAdsReady runs before the dialog, and one PromoDialog is created and reused.
     */
    public void showLimitDialog(int titleRes, String message, boolean saveState, String source, RewardCallback callback) {
        try {
            ensureAdsReady();
            if (promoDialog == null) {
                promoDialog = new PromoDialog(this);
            }
            promoDialog.show(isRewardBlocked(), titleRes, message, result -> onLimitDialogResult(source, callback, saveState, result));
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * A file config applies only when its version is strictly newer than the last Fb version. Its
     * version is stored either way for the next applyConfig.
     */
    public final void applyDbConfigOnly(ConfigSource source) {
        try {
            long dbVer = source.getLong(AdConfigKey.ERC_CONFIG_VERSION_DOUBLE);
            putLong("db_config_ver", dbVer);
            long fbVer = getLongOr("fb_config_ver", 0L);
            if (dbVer > fbVer) {
                applyFromSource(source, "DbDLN", dbVer + "-" + fbVer);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Moves an album to the front of its list (other or normal, by isSortAlbum) and returns the
     * position it had. A position of -1 or one out of range is looked up by id. Example: position
     * -1 with the album at index 3 moves it and returns 3. Position 0 stays put, and when the
     * album is not found the given position is returned.
     */
    public final int moveAlbumToTop(Album album, int position) {
        ArrayList<Album> list;
        if (album.isSortAlbum()) {
            list = this.otherAlbums;
        } else {
            list = this.albums;
        }
        if (list != null && !list.isEmpty()) {
            if (position == -1 || position >= list.size()) {
                for (int i = 0; i < list.size(); i++) {
                    if (album.id == list.get(i).id) {
                        position = i;
                        break;
                    }
                }
            }
            if (position > 0 && position < list.size()) {
                list.remove(position);
                list.add(0, album);
            }
        }
        return position;
    }

    public synchronized void loadMoreDefaultRcmPhotos(PhotoLoadListener listener) {
        loadMoreRcmPhotos(listener, emptyRecommendItem);
    }

    /**
     * Home state is saved, and a list belonging to another album is dropped before the editor
     * opens. With photos, the editor opens at the list position of the current item, counting ad
     * slots.
     */
    public synchronized void openAlbumEdit(Album album) {
        if (album == null) {
            return;
        }
        saveHomeState(false, false);
        updateCurrentPhotos(album);
        pushFragment(album.photoCount > 0 ? EditAlbumFragment.newInstanceAt(album, getPositionFor(album.currentIndex)) : EditAlbumFragment.newInstance(album));
    }

    public void cancelDownload(String key) {
        try {
            DownloadTask task = downloadTasks.get(key);
            if (task != null) {
                task.cancel();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Loads the recommended app list once per config. A cached list is returned at once, and an
     * empty config answers null. When a load finishes, each app's installed flag comes from prefs,
     * and the apps allowed by SDK and open days (or all of them with is_enable_all_function) go to
     * RecommendStore. The callback gets the full, unfiltered list.
     */
    public void loadRcmList(AlbumCallback<ArrayList<RecommendApp>> callback) {
        try {
            // A load is already running: the newer caller replaces the waiting one, and the
            // earlier caller gets no answer.
            if (rcmCallback != null) {
                rcmCallback = callback;
                return;
            }
            ArrayList<RecommendApp> list = rcmList;
            if (list != null && !list.isEmpty()) {
                callback.onResult(rcmList);
                return;
            }
            if (rcmConfigJson == null) {
                rcmConfigJson = getConfigString(AdConfigKey.ERC_ENC_LIST_RCM_APP_JS_ARR);
            }
            if (TextUtils.isEmpty(rcmConfigJson)) {
                callback.onResult(null);
                return;
            }
            rcmCallback = callback;
            rcmTask = getRcmAppLoader().load(this, rcmConfigJson, new ResultCallback<ArrayList<RecommendApp>>() {
                @Override
                public void onResult(ArrayList<RecommendApp> apps) {
                    try {
                        MainActivity.this.rcmList = apps;
                        if (apps != null && !apps.isEmpty()) {
                            int openDays = VersionHelper.getInstance().getOpenDays(MainActivity.this.getActivityContext());
                            boolean enableAll = MainActivity.this.getBool("is_enable_all_function");
                            ArrayList<RecommendApp> visibleApps = new ArrayList<>();
                            for (RecommendApp app : apps) {
                                app.installed = MainActivity.this.getBool("Installed" + app.packageName);
                                if (app.minSdk <= Build.VERSION.SDK_INT && (enableAll || app.minDays <= openDays)) {
                                    visibleApps.add(app);
                                }
                            }
                            RecommendStore.getInstance().apps = visibleApps;
                        }
                        if (MainActivity.this.rcmCallback != null) {
                            MainActivity.this.rcmCallback.onResult(apps);
                            MainActivity.this.rcmCallback = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        MainActivity.this.rcmCallback = null;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            rcmCallback = null;
        }
    }

    public synchronized void loadMoreCurrentRcmPhotos(PhotoLoadListener listener) {
        loadMoreRcmPhotos(listener, getCurrentRcmItem());
    }

    /**
     * A new album goes first, except when the first album is the current wallpaper album. Then it
     * goes second so the current one stays on top; with a single album, second means the end. Home
     * is saved with a reset before the editor opens.
     */
    public synchronized void addAlbumAndEdit(Album album) {
        try {
            int count = getAlbumCount();
            // A count of -1 (not loaded) or 0 (empty) both start a fresh list holding only the new
            // album.
            if (count <= 0) {
                (this.albums = new ArrayList<>()).add(album);
            } else if (getWpLongValue("vwp_current_id_album") != this.albums.get(0).id) {
                this.albums.add(0, album);
            } else if (count == 1) {
                this.albums.add(album);
            } else {
                this.albums.add(1, album);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        saveHomeState(true, false);
        updateCurrentPhotos(album);
        pushFragment(EditAlbumFragment.newInstance(album));
    }

    public void resetWallpaperSchedule() {
        WallpaperHelper.cancelSchedule(this);
        putWpLong("vwp_time_publish_next", 0L);
    }

    /**
     * Applying cancels the pending timeout, so it cannot apply a second time.
     */
    public final void applyRemoteConfig() {
        try {
            configLoaded = true;
            handler.removeCallbacks(configTimeoutRunnable);
            applyConfig(new RemoteConfigSource(remoteConfig), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the next page of 120 rows, starting after what is cached, and appends it to the cached
     * lists in place. Slot entries are loaded only when native ads are allowed. The listener
     * receives only the new page, slot version first, or null.
     */
    public synchronized void loadMoreRcmPhotos(PhotoLoadListener listener, RecommendItem item) {
        try {
            this.photoLoadListener = listener;
            getTaskRunner().startJobWithArg(item, new AsyncFunction<RecommendItem, RecommendResult>() {
                @Override
                public RecommendResult runInBackground(RecommendItem rcmItem) {
                    if (rcmItem == null) {
                        return null;
                    }
                    try {
                        AlbumDatabase.getInstance(MainActivity.this);
                        boolean loadExtra = !MainActivity.this.isNativeBlocked();
                        ArrayList extraPhotos;
                        if (loadExtra && MainActivity.this.secondPhotoListsMap != null) {
                            extraPhotos = MainActivity.this.secondPhotoListsMap.get(rcmItem.id);
                        } else {
                            extraPhotos = null;
                        }
                        ArrayList photos;
                        if (MainActivity.this.photoListsMap != null) {
                            photos = MainActivity.this.photoListsMap.get(rcmItem.id);
                        } else {
                            photos = null;
                        }
                        // The offset is the count already cached, so each call continues where the
                        // last one ended.
                        RecommendResult result = AlbumDatabase.DataRcmDao.queryItems(MainActivity.this, rcmItem, photos != null ? photos.size() : 0, 120,
                                MainActivity.this.getMaxPhotoType(), loadExtra, extraPhotos);
                        if (result != null) {
                            if (photos == null) {
                                photos = new ArrayList<>();
                            }
                            ArrayList<FolderItem> newPhotos = result.items;
                            if (newPhotos != null && !newPhotos.isEmpty()) {
                                photos.addAll(result.items);
                            }
                            if (loadExtra) {
                                if (extraPhotos == null) {
                                    extraPhotos = new ArrayList<>();
                                }
                                ArrayList<FolderItem> newExtraPhotos = result.itemsWithSlots;
                                if (newExtraPhotos != null && !newExtraPhotos.isEmpty()) {
                                    extraPhotos.addAll(result.itemsWithSlots);
                                }
                            }
                            MainActivity.this.storePhotoLists(rcmItem.id, photos, extraPhotos);
                            MainActivity.this.setReachedEnd(rcmItem.id, result.reachedEnd);
                            return result;
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onResult(RecommendResult result) {
                    try {
                        if (MainActivity.this.photoLoadListener != null) {
                            PhotoLoadListener loadListener = MainActivity.this.photoLoadListener;
                            ArrayList<FolderItem> list;
                            if (result == null) {
                                list = null;
                            } else {
                                ArrayList<FolderItem> extraPhotos = result.itemsWithSlots;
                                list = extraPhotos != null && !extraPhotos.isEmpty() ? result.itemsWithSlots : result.items;
                            }
                            loadListener.onMorePhotosLoaded(list);
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onMorePhotosLoaded(null);
            }
        }
    }

    public synchronized void openOneFolder(Album album) {
        saveHomeState(false, false);
        pushFragment(EditOneFolderFragment.newInstance(album, -1));
    }

    /**
     * Both versions are 0 here. The given source is compared with the other one key by key
     * (chooseConfigSource), and the winner is applied, labelled by which side won. A RemoteConfig
     * source is compared with the local file, and the file with RemoteConfig. After a RemoteConfig
     * source, the file is always downloaded again.
     */
    public final boolean applyIfNewer(ConfigSource source, boolean isFb) {
        boolean applied = false;
        try {
            ConfigSource otherSource;
            if (isFb) {
                otherSource = loadLocalConfig();
            } else {
                if (remoteConfig == null) {
                    initRemoteConfig();
                }
                otherSource = new RemoteConfigSource(remoteConfig);
            }
            String[] lastErr = new String[1];
            boolean[] lastResult = new boolean[1];
            applied = applyFromSource(chooseConfigSource(source, otherSource, isFb, lastResult, lastErr),
                    lastResult[0] ? "FbOldData" : "DbOldData", lastErr[0]);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if (isFb) {
            fetchDbConfig(true);
        }
        return applied;
    }

    /**
     * Formats seconds as hours, minutes and seconds, leaving out parts that are zero. Example:
     * 3725 gives 1h2m5s, 3600 gives 1h, and 0 gives an empty string.
     */
    public final String formatUsageTime(long seconds) {
        long hours = seconds / 3600L;
        long rest = seconds % 3600L;
        long minutes = rest / 60L;
        long secs = rest % 60L;
        return (hours > 0L ? hours + "h" : "") + (minutes > 0L ? minutes + "m" : "") + (secs > 0L ? secs + "s" : "");
    }

    public boolean requestPremium(boolean saveState, boolean showReward, String source) {
        return requestPremiumThen(saveState, showReward, source, null);
    }

    /**
     * Inserts the album like addAlbumAndEdit does, but into otherAlbums, and opens the one-folder
     * editor at position 0.
     */
    public synchronized void addOtherAlbum(Album album, boolean saveState) {
        try {
            int count = getOtherAlbumCount();
            if (count <= 0) {
                (otherAlbums = new ArrayList<>()).add(album);
            } else if (getWpLongValue("vwp_current_id_album") != otherAlbums.get(0).id) {
                otherAlbums.add(0, album);
            } else if (count == 1) {
                otherAlbums.add(album);
            } else {
                otherAlbums.add(1, album);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (saveState) {
            saveHomeState(false, true);
        }
        pushFragment(EditOneFolderFragment.newInstance(album, 0));
    }

    /**
     * Inserts the album into the database on the calling thread; a result of -1 means failure, and
     * nothing else changes. On success it goes into albums with the same placement as
     * addAlbumAndEdit, the naming counter is raised, and the callback gets the album.
     */
    public final void createAlbum(String name, AlbumCallback<Album> callback) {
        try {
            Album album = new Album(false);
            album.name = name;
            AlbumDatabase.getInstance(this);
            if ((album.id = AlbumDatabase.AlbumDao.insertAlbum(album)) == -1L) {
                showToast(R.string.msg_has_error);
                return;
            }
            if (getAlbumCount() <= 0) {
                if (this.albums == null) {
                    this.albums = new ArrayList<>();
                }
                this.albums.add(album);
            } else if (!isCurrentAlbum(this.albums.get(0).id)) {
                this.albums.add(0, album);
            } else if (getAlbumCount() == 1) {
                this.albums.add(album);
            } else {
                this.albums.add(1, album);
            }
            Analytics.logCustomEvent(new AnalyticsEvent("Actions", "CreateNewAndAdd"));
            putWpInt("vwp_count_num_album", getWpInt("vwp_count_num_album", 1) + 1);
            callback.onResult(album);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Buckets the lifetime screen-on time. Whole hours above 1 choose an hour bucket; otherwise
     * whole minutes above 1 choose a minute bucket. Example: 7200 s gives Below10h. 5400 s is only
     * 1 h, so its 90 minutes give Above30m. 90 s is 1 minute, which gives Below1m.
     */
    public final String usageBucket(long seconds) {
        long hours = seconds / 3600L;
        if (hours > 1L) {
            if (hours >= 100L) {
                return "Above100h";
            }
            if (hours >= 50L) {
                return "Above50h";
            }
            if (hours >= 10L) {
                return "Above10h";
            }
            return "Below10h";
        }
        long minutes = seconds / 60L;
        if (minutes > 1L) {
            if (minutes >= 30L) {
                return "Above30m";
            }
            if (minutes >= 10L) {
                return "Above10m";
            }
            return "Below10m";
        }
        return "Below1m";
    }

    /**
     * Returns false for a premium user, with nothing shown. Otherwise the offer opens and true
     * comes back, even if showing it failed.
     */
    public boolean requestPremiumThen(boolean saveState, boolean showReward, String source, Completion completion) {
        try {
            if (isPremiumUser()) {
                return false;
            }
            showPremiumOffer(showReward, result -> onPremiumOfferResult(completion, saveState, source, result));
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return true;
    }

    public synchronized void openScheduleEdit(Schedule schedule) {
        saveHomeState(false, false);
        pushFragment(EditScheduleFragment.newInstance(schedule));
    }

    /**
     * Home records whether the storage permission is missing, so it can ask for it.
     */
    public void onHomeCreated() {
        actionPending = VideoUtils.isStoragePermissionDenied(this);
    }

    public boolean shouldRefreshHome() {
        return actionPending;
    }

    /**
     * After the rating prompt that follows a purchase: the app restarts once the user is back
     * from the review or the store page.
     */
    public void prepareRestart() {
        restartOnResume = true;
    }

    /**
     * True when the videos can be read; otherwise the permission is asked for and false returned.
     */
    public boolean checkStoragePermission() {
        if (!VideoUtils.isStoragePermissionDenied(this)) {
            return true;
        }
        ActivityCompat.requestPermissions(this, VideoUtils.getStoragePermissions(), 66);
        return false;
    }

    /**
     * A screen shown over the current one (dialogFrameContent, see dispatchKeyEvent).
     */
    public boolean isOverlayShowing() {
        return getSupportFragmentManager().findFragmentById(R.id.dialogFrameContent) != null;
    }

    /**
     * Other catalogue categories than the downloaded videos need an install from the store
     * (checkInstaller).
     */
    public boolean hasLicense() {
        return !notFromStore;
    }

    /**
     * The catalogue's videos can be fetched once the config has given their source.
     */
    public boolean hasFlickrApiKey() {
        return !TextUtils.isEmpty(getPhotoUrlHelper().getConfig(this));
    }

    public void runAction(Runnable action) {
        runAction(0, action);
    }

    /**
     * Runs the action, for free users after the interstitial that falls due every
     * getFullAdLimit() actions (type 1, viewed catalogue videos: every getFlickrLimit(); type 2,
     * schedule saves: every getScheduleLimit()).
     */
    public void runAction(int type, Runnable action) {
        boolean due;
        if (type == 1) {
            due = ++countShowAdDlFlickrSingle >= getFlickrLimit();
        } else if (type == 2) {
            due = ++countShowAdSchedule >= getScheduleLimit();
        } else {
            due = ++countShowFullAd >= getFullAdLimit();
        }
        // A counter is reset only when the ad is shown. Otherwise it stays at or above the limit,
        // so the next eligible action shows the ad. When an ad is due, the action is handed to
        // intersAd.show instead of being run directly.
        if (due && intersAd != null && !isPremiumUser() && !isInterstitialBlocked()) {
            if (type == 1) {
                countShowAdDlFlickrSingle = 0;
            } else if (type == 2) {
                countShowAdSchedule = 0;
            } else {
                countShowFullAd = 0;
            }
            intersAd.show(this, action);
        } else {
            action.run();
        }
    }

    /**
     * A free user viewed a catalogue video that is not downloaded.
     */
    public void countFreeUsage() {
        // The action is empty, so only the type 1 counter, and possibly the ad, take effect.
        runAction(1, () -> {
        });
    }

    /**
     * Shows the message, then runs what follows it (closing the screen, opening the album). The
     * type the screens pass does not change how it is shown.
     */
    public void showNotice(int type, String message, Runnable next) {
        showMessage(message, false);
        next.run();
    }

    /**
     * The ad slots of a list for free users: the first after getStartIndexNativeGrid() entries,
     * then one after every getNumShowNativeGrid() entries; slotIndex is the next slot to place.
     */
    public PlaceholderSlots getPlaceholderSlots(int slotIndex) {
        PlaceholderSlots slots = new PlaceholderSlots(getStartIndexNativeGrid(), getNumShowNativeGrid());
        slots.nextIndex = slotIndex;
        return slots;
    }

    /** A grid asks for more native ads once it has shown this many ad slots. */
    public int getActionThreshold() {
        return AdSettings.getInstance().numPreloadNative;
    }

    public void onActionThresholdReached(int type) {
        preloadNativeAds();
    }

    /** The image of the native ad for a grid slot; the ads SDK here loads none, so null. */
    public Object getAdImage(int slotIndex) {
        return null;
    }

    public PlaceholderSlots getDefaultSlots() {
        return getPlaceholderSlots(0);
    }

    /** List position of the first ad slot of the storage picker's grid, set as it lays out its items. */
    public int slotOffset;

    public void setSlotOffset(int position) {
        slotOffset = position;
    }

    /**
     * List position of the item at index, counting the ad slots before it as the album's list
     * places them (after items, for free users). Example: slots at 3 and 6 put index 5 at
     * position 7.
     */
    public int getPositionFor(int index) {
        if (isPremiumUser()) {
            return index;
        }
        PlaceholderSlots slots = getDefaultSlots();
        for (int i = 0; i < index; i++) {
            slots.nextSlot();
        }
        return slots.count;
    }

    /**
     * The item index at a list position, the inverse of getPositionFor.
     */
    public int toPhotoIndex(int position) {
        if (isPremiumUser()) {
            return position;
        }
        PlaceholderSlots slots = getDefaultSlots();
        int index = 0;
        // Steps item by item until the slots' list count reaches the given position; the number of
        // steps taken is the index.
        for (; slots.count < position; index++) {
            slots.nextSlot();
        }
        return index;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled on key down. Every key-up event returns false without reaching super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                try {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    // Back is swallowed while an overlay is shown.
                    if (fragmentManager.findFragmentById(R.id.dialogFrameContent) != null) {
                        return true;
                    }
                    Fragment fragment = fragmentManager.findFragmentById(R.id.mainFrameContent);
                    // Editors return to home, premium returns to home's default page, selection
                    // screens go up a level or send their result, and the detail screen closes
                    // itself. Only home and other screens fall through to onBackPressed.
                    if (fragment != null && !(fragment instanceof HomeFragment)) {
                        if (fragment instanceof EditAlbumFragment || fragment instanceof EditOneFolderFragment || fragment instanceof EditScheduleFragment) {
                            showHomeDefault();
                            return true;
                        }
                        if (fragment instanceof PremiumFragment) {
                            openPhotosPage(-1);
                            return true;
                        }
                        if (fragment instanceof SelectPhotoFragment) {
                            ((SelectPhotoFragment) fragment).navigateUp();
                            return true;
                        }
                        if (fragment instanceof SelectFolderFragment) {
                            // When navigateUp returns true, home opens.
                            if (((SelectFolderFragment) fragment).navigateUp()) {
                                showHomeDefault();
                            }
                            return true;
                        }
                        if (fragment instanceof SelectPhotoRcmFragment) {
                            ((SelectPhotoRcmFragment) fragment).sendResult(0);
                            return true;
                        }
                        if (fragment instanceof VideoDetailRcmFragment) {
                            ((VideoDetailRcmFragment) fragment).close();
                            return true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onBackPressed();
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
        return false;
    }

    /**
     * Works like fetchDbConfig, but with the URL given, and a config file result is applied
     * through applyConfig as the file source. Without a file it falls back to RemoteConfig: it
     * fetches when asked and online, with a 15 s timeout if withTimeout is set, or else applies
     * the cached values at once.
     */
    public final void fetchConfig(String url, boolean fetchFirebase, boolean withTimeout, boolean force) {
        try {
            getTaskRunner().startJobWithArg(url, new AsyncFunction<String, JSONObject>() {
                @Override
                public JSONObject runInBackground(String configUrl) {
                    try {
                        boolean needDownload = force;
                        File file = MainActivity.this.getConfigFile();
                        if (!needDownload) {
                            needDownload = !file.exists();
                        }
                        if (!needDownload) {
                            needDownload = MainActivity.this.getConfigBool(AdConfigKey.ERC_TMP_DIS_BOOL);
                        }
                        if (!needDownload) {
                            float hours = MainActivity.this.getConfigFloat(AdConfigKey.ERC_TIME_DL_CONFIG_DOUBLE);
                            float interval = (hours <= 0.0F ? 1.0F : hours) * 60.0F * 60.0F * 1000.0F;
                            long lastTime = MainActivity.this.getLong("last_time_dl_db_config");
                            needDownload = lastTime <= 0L || Math.abs(System.currentTimeMillis() - lastTime) >= interval;
                        }
                        if (needDownload && !TextUtils.isEmpty(configUrl) && MyApplication.isNetworkAvailable()
                                && VideoUtils.downloadFile(configUrl, MainActivity.this.getFilesDir(), "myDataConfig.json", "dlDataConfig")) {
                            MainActivity.this.putLong("last_time_dl_db_config", System.currentTimeMillis());
                        }
                        if (file.exists()) {
                            return VideoUtils.readJsonFile(file);
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onResult(JSONObject json) {
                    try {
                        if (json != null) {
                            Analytics.logSuffixedEvent("GetConfigFromDb", true);
                            MainActivity.this.applyConfig(new JsonConfig(json), false);
                            return;
                        }
                        if (MainActivity.this.remoteConfig == null) {
                            MainActivity.this.initRemoteConfig();
                        }
                        if (fetchFirebase && MyApplication.isNetworkAvailable()) {
                            if (withTimeout) {
                                MainActivity.this.handler.postDelayed(MainActivity.this.configTimeoutRunnable, 15000L);
                            }
                            MainActivity.this.fetchRemoteConfig();
                        } else {
                            MainActivity.this.applyRemoteConfig();
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            });
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public int getTotalDownloaded() {
        if (totalDownloaded == -1) {
            try {
                totalDownloaded = getInt("total_downloaded");
            } catch (Throwable th) {
                th.printStackTrace();
                totalDownloaded = 0;
            }
        }
        return totalDownloaded;
    }

    public boolean hasActiveSchedules() {
        return activeSchedules.hasPending(this);
    }

    /**
     * Home's saved state is used once and then cleared. A position adds a catalogue bundle holding
     * that position, plus home page 0 when there was no saved state.
     */
    public void openPhotosPage(int position) {
        try {
            Bundle bundle = savedHomeState;
            if (bundle != null) {
                savedHomeState = null;
            } else {
                bundle = null;
            }
            if (position != -1) {
                if (bundle == null) {
                    bundle = new Bundle();
                    bundle.putInt("extra_current_page", 0);
                }
                Bundle rcmBundle = new Bundle();
                rcmBundle.putInt("extraCurrentPosition", position);
                bundle.putBundle("data_video_rcm", rcmBundle);
            }
            pushFragment(HomeFragment.newInstance(bundle));
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * With storage type -1, the decrypted path is the whole URL; otherwise it is appended to the
     * storage base URL for that type. Any error gives false.
     */
    public final boolean downloadRcmPhoto(PhotoSource source, File folder, String name) {
        try {
            int storageType = source.storageType;
            return VideoUtils.downloadToFileNoTimeout((storageType == -1 ? "" : getStorageUrl(storageType))
                    + SecretUtils.getInstance().decryptText(getActivityContext(), source.path), source.followRedirects,
                    folder, name, "dlDataRcmPhoto");
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }

    public int getTotalSaveByPremium() {
        if (totalSaveByPremium == -1) {
            try {
                totalSaveByPremium = getInt("total_save_by_premium");
            } catch (Throwable th) {
                th.printStackTrace();
                totalSaveByPremium = 0;
            }
        }
        return totalSaveByPremium;
    }

    public final void saveRcmInfo(String json) {
        getPhotoUrlHelper().saveConfig(this, json);
    }

    public void showHomePage() {
        pushFragment(HomeFragment.newInstance(null));
    }

    /**
     * The video goes to the temp folder, and WallpaperDownloader tracks it in downloadTasks.
     */
    public void downloadVideo(FolderItem item, DownloadCallback callback) {
        WallpaperDownloader.download(getTaskRunner(), downloadTasks, item.url, getTmpFolderFile(), item.getFileName(), item.length, "dlVideo", callback);
    }

    /**
     * Read from config while the cache is empty. Callers always get a string, which is empty when
     * the config has none.
     */
    public final String getDataRcmJson() {
        if (TextUtils.isEmpty(this.dataRcmJson)) {
            try {
                this.dataRcmJson = getConfigString(AdConfigKey.ERC_ENC_DATA_RCM_PHOTO_JS_ARR);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        String json = this.dataRcmJson;
        return json == null ? "" : json;
    }

    public void refreshHome() {
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
            if (fragment instanceof HomeFragment) {
                ((HomeFragment) fragment).refreshData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forced dialog: updating opens the given package in the store and closes this activity, and
     * cancel does nothing.
     */
    public final void forceUpdate(String packageName) {
        try {
            if (isClosing()) {
                return;
            }
            new UpdateDialog(this, true, new UpdateDialog.Listener() {
                @Override
                public void onUpdate(boolean isForce) {
                    try {
                        VideoUtils.openPlayStore(MainActivity.this.getActivityContext(), packageName);
                        MainActivity.this.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {}
            }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void fetchRemoteConfig() {
        try {
            // The activity-scoped listener is dropped when the activity stops, so a result
            // arriving after that is not applied by this call.
            remoteConfig.fetchAndActivate().addOnCompleteListener(this, task -> onRemoteConfigFetched(task));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final PhotoUrlHelper getPhotoUrlHelper() {
        if (photoUrlHelper == null) {
            (photoUrlHelper = new PhotoUrlHelper()).init(this);
        }
        return photoUrlHelper;
    }

    /**
     * The pending list is swapped in only while the first tab is on screen, so a tab the user is
     * reading is not replaced.
     */
    public final void refreshHomeIfNeeded() {
        try {
            if (isRcmFirstPosition() && pendingRecommendItems != null) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
                if (fragment instanceof HomeFragment) {
                    clearRcmCaches();
                    ((HomeFragment) fragment).onRcmUpdated();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Counts calls and shows the dialog on the fourth, while a rating is wanted. The fifth call
     * raises the count to 5, and after that counting stops, so the dialog shows at most once per
     * activity.
     */
    public void showRateDialogIfNeeded() {
        try {
            if (!isFinishing() && shouldRequestReview()) {
                int count = this.rateCount;
                if (count <= 4) {
                    if ((this.rateCount = count + 1) != 4) {
                        return;
                    }
                    showRateDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The rate dialog at once (the rate button of the settings).
     */
    public void showRateDialog() {
        // Built once. The rating bar is hidden when config turns it off (it is on by default), and
        // checkRatingBar then treats any rating as good.
        if (rateDialog == null) {
            (rateDialog = new DialogHelper(this, R.layout.dialog_rate_us, false))
                    .findViewById(R.id.btnCancel)
                    .setOnClickListener(view -> onRateCancel(view));
            rateDialog.findViewById(R.id.btnOk)
                    .setOnClickListener(view -> onRateOk(view));
            if (!getConfigBoolOr(AdConfigKey.ERC_SHOW_RATING_RQ_REVIEW_BOOL, true)) {
                rateDialog.findViewById(R.id.ratingBar).setVisibility(View.GONE);
            }
        }
        rateDialog.show();
    }

    public ArrayList<AlbumItem> getPhotosInCache(String name) {
        PhotoCache cache = getAlbumCache(name);
        return cache != null ? cache.items : null;
    }

    /**
     * Returns the version of the entry's data that is loaded, or -1 when none is. Prefs hold the
     * version in use (_currentVer) and whether it finished loading (_isLoadedVer_). A loaded
     * version at or above the config version returns the config version. Otherwise, if the
     * database already holds the config version, prefs move up to it. If not, _currentVer becomes
     * the database's newest plus one, the next to download, and the older version is returned. An
     * unloaded version v returns v - 1, or -1 at 0.
     */
    public final int getRcmVersion(RecommendItem item) {
        try {
            int version = getInt(item.key + "_currentVer");
            if (getBoolOr(item.key + "_isLoadedVer_" + version, false)) {
                int serverVersion = item.version;
                if (version >= serverVersion) {
                    return serverVersion;
                }
                AlbumDatabase.getInstance(this);
                int latestVersion = AlbumDatabase.DataRcmDao.getMaxVerData(item.id);
                if (latestVersion >= item.version) {
                    putPrefs(new PrefInt(item.key + "_currentVer", latestVersion), new PrefBoolean(item.key + "_isLoadedVer_" + version, true),
                            new PrefBoolean(item.key + "_isLoadedVer_" + latestVersion, true));
                    return item.version;
                }
                // Example: config version 3, with version 2 loaded and newest in the database.
                // _currentVer becomes 3 and 2 is returned, which getRcmItemsToUpdate sees as
                // outdated.
                putInt(item.key + "_currentVer", latestVersion + 1);
                return version;
            }
            if (version > 0) {
                return version - 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Reads the next run time from the database. A non-positive time leaves the schedules and home
     * as they were.
     */
    public void updateScheduleTime(int scheduleId) {
        try {
            long nextTime = AlbumDatabase.ScheduleDao.getNextTime(this, scheduleId);
            if (nextTime > 0L) {
                activeSchedules.setNextTime(scheduleId, nextTime);
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
                if (fragment instanceof HomeFragment) {
                    ((HomeFragment) fragment).setScheduleValue(scheduleId);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public void showInstallFromStore() {
        if (isClosing()) {
            return;
        }
        showStoreDialog(getString(R.string.msg_need_install_from_store), false, dialog -> onStoreDialogCancel(dialog));
    }

    /**
     * A purchase drops all ads and cached lists. restart is false when home already reacted to
     * the purchase.
     */
    @Override
    public void onPremiumStateChanged(boolean purchased) {
        // A purchase releases every ad, drops the cached lists that hold ad slots, and shows the
        // thanks dialog. When home is on screen it handles the change itself and no restart is
        // asked for. A false value shows the msg_thank_for_donate message instead.
        boolean restart = true;
        try {
            if (purchased) {
                hideAndRelease(true);
                releaseNativeAds();
                clearSecondPhotoLists();
                setPhotoLists(null, null);
                Ad ad = rewardAd;
                if (ad != null) {
                    ad.destroy();
                }
                FullScreenAd fullScreenAd = intersAd;
                if (fullScreenAd != null) {
                    fullScreenAd.destroy();
                }
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
                if (fragment instanceof HomeFragment) {
                    ((HomeFragment) fragment).onPremiumPurchased();
                    restart = false;
                }
                showPremiumThanksDialogDelayed(restart);
            } else {
                showMessage(getString(R.string.msg_thank_for_donate), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the downloaded list, the slot version first when it has entries.
     */
    public ArrayList<FolderItem> getDownloadedList() {
        HashMap<Integer, ArrayList<FolderItem>> secondLists = secondPhotoListsMap;
        Integer id = -1;
        if (secondLists != null) {
            ArrayList<FolderItem> list = secondLists.get(id);
            if (list != null && !list.isEmpty()) {
                return list;
            }
        }
        HashMap<Integer, ArrayList<FolderItem>> lists = photoListsMap;
        return lists == null ? null : lists.get(id);
    }

    public File getTmpFile(String name) {
        try {
            return new File(getTmpFolderFile(), name);
        } catch (Exception e) {
            e.printStackTrace();
            return new File("empty");
        }
    }

    /**
     * onConfigApplied is posted 100 ms later on a new main-thread Handler. Home is told at once,
     * but only when the app list, its visibility or the ad state changed.
     */
    public final void refreshAfterConfig(boolean rcmAppsChanged, boolean rcmHiddenChanged, boolean adsChanged) {
        new Handler().postDelayed(() -> onConfigApplied(), 100L);
        if (rcmAppsChanged || rcmHiddenChanged || adsChanged) {
            try {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
                if (fragment instanceof HomeFragment) {
                    ((HomeFragment) fragment).updateHomeState(rcmAppsChanged || rcmHiddenChanged, adsChanged);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    public synchronized void showSelectFolder() {
        saveHomeState(false, true);
        pushFragment(SelectFolderFragment.newInstance());
    }

    public ArrayList<FolderItem> getPhotosForCurrentType() {
        HashMap<Integer, ArrayList<FolderItem>> secondLists = secondPhotoListsMap;
        if (secondLists != null) {
            ArrayList<FolderItem> list = secondLists.get(getCurrentRcmId());
            if (list != null && !list.isEmpty()) {
                return list;
            }
        }
        HashMap<Integer, ArrayList<FolderItem>> lists = photoListsMap;
        return lists == null ? null : lists.get(getCurrentRcmId());
    }

    /**
     * With random order the starting tab is random, but the downloaded tab (0) becomes 1 while
     * getTotalDownloaded is below getStartIndexNativeGrid. Without random order the first
     * catalogue tab (1) is chosen. Needs allRecommendItems built; initRcm calls it only with more
     * than one entry.
     */
    public void pickRandomRcm() {
        if (getConfigBool(AdConfigKey.ERC_IS_RANDOM_RCM_BOOL)) {
            if ((rcmPosition = new Random().nextInt(allRecommendItems.size())) >= allRecommendItems.size()) {
                rcmPosition = 0;
            }
            if (rcmPosition == 0 && getTotalDownloaded() < getStartIndexNativeGrid()) {
                rcmPosition = 1;
            }
        } else {
            rcmPosition = 1;
        }
    }

    /**
     * The current album is synced before the event reaches the page: home, the album editor or the
     * one-folder editor, chosen by currentPage.
     */
    public final void applyPlayerState(PlayerStateEvent event) {
        try {
            syncCurrentAlbum();
            int page = currentPage;
            if (page == 0) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
                if (fragment instanceof HomeFragment) {
                    ((HomeFragment) fragment).onPlayerStateChanged(event);
                }
            } else if (page == 2) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
                if (fragment instanceof EditAlbumFragment) {
                    ((EditAlbumFragment) fragment).onWallpaperChanged(event);
                }
            } else if (page == 6) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
                if (fragment instanceof EditOneFolderFragment) {
                    ((EditOneFolderFragment) fragment).onPlayerStateChanged(event);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public synchronized void openSelectPhotos(Album album) {
        pushFragment(SelectPhotoFragment.newInstanceForAlbum(album));
    }

    public ArrayList<Album> getAlbums() {
        return albums;
    }

    /**
     * The downloaded entry's title and the URL helper are set before the list is built. A random
     * starting tab needs network and at least one catalogue entry; otherwise the downloaded tab is
     * used.
     */
    public final void initRcm() {
        emptyRecommendItem.title = getString(R.string.title_rcm_downloaded);
        getPhotoUrlHelper().load(this);
        getAllRecommendItems();
        if (MyApplication.isNetworkAvailable() && allRecommendItems.size() > 1) {
            randomRcm = true;
            pickRandomRcm();
        } else {
            rcmPosition = 0;
        }
        lastRcmAlbumId = getCurrentRcmId();
    }

    /**
     * A running load gets null and its callback is dropped, so results from the old config never
     * reach a caller. The new list gets the settings' package scan again.
     */
    public final void setRcmConfig(String json) {
        try {
            rcmList = null;
            rcmConfigJson = json;
            needCheckRcmInstalled = true;
            if (rcmCallback != null) {
                RcmLoadTask task = rcmTask;
                if (task != null) {
                    rcmCallback = null;
                    task.deliver(null);
                    rcmTask = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void openSelectPhotoRcm(Album album) {
        pushFragment(SelectPhotoRcmFragment.newInstanceForAlbum(album));
    }

    public ArrayList<Album> getOtherAlbums() {
        return otherAlbums;
    }

    /**
     * Starts a config round. Devices passing hasMatchingSegment may force the test key or the
     * local file straight away. Otherwise RemoteConfig is set up and fetched after 500 ms, with
     * the 15 s fallback when withTimeout is set.
     */
    public void fetchConfigAfterDelay(boolean withTimeout) {
        configLoaded = false;
        if (SecretUtils.getInstance().hasMatchingSegment(getActivityContext())) {
            if (getBool("is_test_config")) {
                fetchConfig(SecretUtils.getInstance().buildKey(getActivityContext(), true), true, false, true);
                return;
            }
            if (getBool("is_use_local_config")) {
                fetchConfig(null, true, false, true);
                return;
            }
        }
        initRemoteConfig();
        handler.postDelayed(() -> onFetchDelay(), 500L);
        if (withTimeout) {
            handler.postDelayed(configTimeoutRunnable, 15000L);
        }
    }

    /**
     * Stores the state and lets the visible screen react: home updates its toggle, the album
     * editor starts its pending change, and the one-folder editor opens its pending item.
     */
    public final void setActiveState(boolean isActive) {
        try {
            isWallpaperActive = isActive;
            putWpBool("vwp_is_active", isActive);
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
            if (fragment != null) {
                if (fragment instanceof HomeFragment) {
                    ((HomeFragment) fragment).onWallpaperActiveChanged(isActive);
                } else if (fragment instanceof EditAlbumFragment) {
                    ((EditAlbumFragment) fragment).startWallpaperChange();
                } else if (fragment instanceof EditOneFolderFragment) {
                    ((EditOneFolderFragment) fragment).openPendingPhoto();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void showPremiumFragment(boolean saveState) {
        if (!isAdReady()) {
            return;
        }
        if (saveState) {
            saveHomeState(false, false);
        }
        pushFragment(new PremiumFragment());
    }

    public ArrayList<AlbumItem> getPhotoItems() {
        return photoItems;
    }

    public boolean isCurrentAlbum(long albumId) {
        return getCurrentAlbumId() == albumId;
    }

    /**
     * Tries the market scheme first; if no app handles it, the web store page opens.
     */
    public void openMarketPage() {
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postPhotoEvent(AlbumItem item, int type) {
        EventBus.getDefault().post(new PhotoEvent(type, getPhotoSource(item)));
    }

    /**
     * Bundles the visible screen's state with its page code, using the same codes as
     * restoreFragment. Other screens give null, and onSaveInstanceState then stores only
     * currentPage.
     */
    public final Bundle saveCurrentFragment() {
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
            if (fragment != null) {
                if (fragment instanceof HomeFragment) {
                    Bundle bundle = ((HomeFragment) fragment).saveState(false, false);
                    bundle.putInt("extraCurrentFragment", 0);
                    return bundle;
                }
                if (fragment instanceof EditAlbumFragment) {
                    Bundle bundle = ((EditAlbumFragment) fragment).saveState();
                    bundle.putInt("extraCurrentFragment", 2);
                    return bundle;
                }
                if (fragment instanceof SelectPhotoFragment) {
                    Bundle bundle = ((SelectPhotoFragment) fragment).saveState();
                    bundle.putInt("extraCurrentFragment", 3);
                    return bundle;
                }
                if (fragment instanceof SelectPhotoRcmFragment) {
                    Bundle bundle = ((SelectPhotoRcmFragment) fragment).createArguments();
                    bundle.putInt("extraCurrentFragment", 15);
                    return bundle;
                }
                if (fragment instanceof EditOneFolderFragment) {
                    Bundle bundle = ((EditOneFolderFragment) fragment).saveState();
                    bundle.putInt("extraCurrentFragment", 6);
                    return bundle;
                }
                if (fragment instanceof SelectFolderFragment) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("extraCurrentFragment", 5);
                    return bundle;
                }
                if (fragment instanceof VideoDetailRcmFragment) {
                    Bundle bundle = ((VideoDetailRcmFragment) fragment).buildArguments();
                    bundle.putInt("extraCurrentFragment", 14);
                    return bundle;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isRcmFirstPosition() {
        return rcmPosition == 0;
    }

    public final ConfigSource loadLocalConfig() {
        try {
            File file = getConfigFile();
            if (file.exists()) {
                return new JsonConfig(VideoUtils.readJsonFile(file));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return null;
    }

    /**
     * Home and the callback hear of the move only when the album was found (not -1) and home is
     * the current page.
     */
    public final void openAlbumAtPosition(Album album, int position, boolean needScroll, MoveCallback callback) {
        if (moveAlbumToTop(album, position) != -1 && currentPage == 0) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
            if (fragment instanceof HomeFragment) {
                ((HomeFragment) fragment).onAlbumMoved(album, position, needScroll);
                if (callback != null) {
                    callback.onAlbumMoved(album, position, needScroll);
                }
            }
        }
    }

    /**
     * Setup order: state saved too long ago restarts the app before any view is built, and a
     * blacklisted device finishes. Then ads start, and checkInstaller sets notFromStore before any
     * config uses it. Logging and catalogue setup follow. The welcome screen shows only on a fresh
     * start, pending purchases load, the config round starts with its timeout, and finally events
     * are registered.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        if (savedInstanceState != null) {
            try {
                if (isTimeoutExpired(savedInstanceState.getLong("timeSaveState", 0L), 0L)) {
                    return;
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        setContentView((binding = ActivityMainBinding.inflate(getLayoutInflater())).getRoot());
        // A device flagged by checkBlacklist stops here at every start, after the layout is set.
        if (getBool("isBlackList")) {
            Analytics.logBlackListEvent("RO_" + MyApplication.getAndroidId() + "_" + MyApplication.getCountry());
            finish();
            return;
        }
        isDestroying = false;
        PremiumManager.reset();
        try {
            AdManager.getInstance().init(this);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        try {
            AdManager.getInstance().attachBanner(this, binding.llContainerAd);
            // Like the banner, the interstitial loads at every start from the stored list; a
            // config apply that changes the list loads it again.
            setIntersList(getConfigString(AdConfigKey.ERC_LIST_INTERS_AD_JS_ARR));
            reloadAdUnits(null, intersAdConfig, null, null);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        checkInstaller();
        trackStartup();
        initRcm();
        isWallpaperActive = getWpBool("vwp_is_active");
        getCurrentAlbumId();
        // After recreation, the fragment comes back through onRestoreInstanceState instead.
        if (savedInstanceState == null) {
            currentPage = 12;
            pushFragment(new WelcomeFragment());
        }
        loadPendingPurchases();
        // Config loads at every start; the 15 s fallback applies the file or the cached values if
        // RemoteConfig is slow.
        fetchConfigAfterDelay(true);
        EventBus.getDefault().register(this);
        startLoginTime = System.currentTimeMillis();
    }

    /**
     * Closes the database and stores the counters and the logout time that trackStartup reports at
     * the next start. Then frees the ads, records usage time, stops the config timeout and cancels
     * background work.
     */
    @Override
    public void onDestroy() {
        try {
            isDestroying = true;
            AlbumDatabase.getInstance(this).close();
            ArrayList<PrefValue> list = getCountParams();
            list.add(new PrefLong("pref_last_time_logout", System.currentTimeMillis()));
            savePrefList(list);
            Ad ad = rewardAd;
            if (ad != null) {
                ad.destroy();
            }
            FullScreenAd fullScreenAd = intersAd;
            if (fullScreenAd != null) {
                fullScreenAd.destroy();
            }
            releaseNativeAds();
            trackUsageTime();
            Handler mainHandler = this.handler;
            if (mainHandler != null) {
                mainHandler.removeCallbacks(configTimeoutRunnable);
            }
            cleanupRcm();
            hideProgress();
            RecommendStore.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only a change of state is applied, so repeated events do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WallpaperActiveEvent event) {
        if (event.isActive()) {
            if (!isWallpaperActive) {
                setActiveState(true);
            }
        } else if (isWallpaperActive) {
            setActiveState(false);
        }
    }

    /**
     * Adds the seconds since onResume to the screen-on total; resuming 90 s earlier adds 90.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        long now = pauseTime = System.currentTimeMillis();
        totalScreenOnTime += (now - resumeTime) / 1000L;
    }

    /**
     * The fragment is rebuilt from the saved bundle and its page code. When no bundle was saved,
     * the page code comes from the plain int, and the screen is built without state.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            if (isFinishing()) {
                return;
            }
            lastFetchTime = savedInstanceState.getLong("lastTimeFetchRemoteConfig", 0L);
            startLoginTime = savedInstanceState.getLong("timeStartLogin", 0L);
            totalScreenOnTime = savedInstanceState.getLong("totalTimeScreenOn", 0L);
            if (savedInstanceState.containsKey("EXTRA_HOME_INSTANCE_STATE")) {
                savedHomeState = savedInstanceState.getBundle("EXTRA_HOME_INSTANCE_STATE");
            }
            Bundle bundle = savedInstanceState.getBundle("EXTRA_SAVE_INSTANCE_STATE");
            if (bundle != null) {
                currentPage = bundle.getInt("extraCurrentFragment", 0);
            } else {
                currentPage = savedInstanceState.getInt("extraCurrentFragment", 0);
            }
            restoreFragment(bundle);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * A restart requested by prepareRestart happens here first. The first resume after onCreate
     * skips the checks; later ones may stop early through checkNetworkResume or through a restart
     * after a long pause. The wallpaper state is then read again from the sticky event, with no
     * event meaning inactive.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFinishing()) {
            return;
        }
        if (restartOnResume) {
            VideoUtils.restartApp(getActivityContext());
            return;
        }
        long now = resumeTime = System.currentTimeMillis();
        if (skipNextResume) {
            skipNextResume = false;
        } else {
            if (checkNetworkResume(now, false) || isTimeoutExpired(pauseTime, resumeTime)) {
                return;
            }
            boolean isNetwork = MyApplication.isNetworkAvailable();
            Analytics.logCustomEvent(new AnalyticsEvent("Actions", "ResumeApp" + (isNetwork ? "NetworkAvailable" : "NoNetwork")));
        }
        // A copy of the sticky event goes straight to the handler, which acts only on a change.
        WallpaperActiveEvent event = EventBus.getDefault().getStickyEvent(WallpaperActiveEvent.class);
        if (event != null) {
            onEventMainThread(new WallpaperActiveEvent(event.isActive(), false));
        } else {
            onEventMainThread(new WallpaperActiveEvent(false, false));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            outState.putLong("lastTimeFetchRemoteConfig", lastFetchTime);
            outState.putLong("timeStartLogin", startLoginTime);
            outState.putLong("totalTimeScreenOn", totalScreenOnTime);
            Bundle homeState = savedHomeState;
            if (homeState != null) {
                outState.putBundle("EXTRA_HOME_INSTANCE_STATE", homeState);
            }
            Bundle bundle = saveCurrentFragment();
            if (bundle != null) {
                outState.putBundle("EXTRA_SAVE_INSTANCE_STATE", bundle);
            } else {
                outState.putInt("extraCurrentFragment", currentPage);
            }
            // timeSaveState lets onCreate restart the app when the saved state is too old.
            outState.putLong("timeSaveState", System.currentTimeMillis());
        } catch (Throwable th) {
            th.printStackTrace();
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public int getDownloadedListSize() {
        HashMap<Integer, ArrayList<FolderItem>> lists = photoListsMap;
        int size = 0;
        if (lists != null) {
            ArrayList<FolderItem> list = lists.get(-1);
            if (list != null) {
                size = list.size();
            }
        }
        return size;
    }

    /**
     * Swaps in the pending list only when it extends the current one, i.e. it is longer and has
     * the same entries in front. Example: current [downloaded, A] with pending [downloaded, A, B]
     * swaps; pending [downloaded, C, B] does not.
     */
    public boolean isSwapReady() {
        try {
            ArrayList<RecommendItem> pending = pendingRecommendItems;
            if (pending != null && allRecommendItems != null && pending.size() > allRecommendItems.size()) {
                for (int i = 0; i < allRecommendItems.size(); i++) {
                    if (allRecommendItems.get(i).differsFrom(pendingRecommendItems.get(i))) {
                        return false;
                    }
                }
                allRecommendItems = pendingRecommendItems;
                pendingRecommendItems = null;
                return true;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return false;
    }

    /**
     * Writes the wallpaper prefs off the main thread, then opens the wallpaper chooser unless the
     * activity is finishing.
     */
    public void setWallpaperPhoto(long albumId, AlbumItem item, int wallpaperId, boolean isAlbum) {
        try {
            showProgress(getString(R.string.msg_loading_photo), false);
            getTaskRunner().startJob(new AsyncCallable<Void>() {
                @Override
                public Void runInBackground() {
                    try {
                        PhotoRequest request = new PhotoRequest(MainActivity.this.getPhotoSource(item), wallpaperId);
                        MainActivity.this.applyWallpaperInfo(albumId, request, isAlbum);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onResult(Void result) {
                    try {
                        if (MainActivity.this.isFinishing()) {
                            return;
                        }
                        MainActivity.this.hideProgress();
                        MainActivity.this.openLiveWallpaper();
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            });
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Adds this session's screen-on seconds to the stored lifetime total, and logs the session
     * length and screen-on time. The user property is the bucket of the lifetime total. Nothing
     * happens without a start time or some screen-on time.
     */
    public final void trackUsageTime() {
        if (startLoginTime > 0L && totalScreenOnTime > 0L) {
            long totalScreenOn = getLongOr("total_time_screen_on", 0L) + totalScreenOnTime;
            putLong("total_time_screen_on", totalScreenOn);
            String bucket = usageBucket(totalScreenOn);
            long useTime = (System.currentTimeMillis() - startLoginTime) / 1000L;
            String info = formatUsageTime(useTime) + " - screenOn:" + formatUsageTime(totalScreenOnTime);
            Analytics.logCustomEvent(new AnalyticsEvent("TimeUseInfo", info), new LongParam("CountTimeUse", useTime), new LongParam("CountScreenOn", totalScreenOnTime));
            Analytics.setUserPropertiesArray(new AnalyticsParam("TimeUseApp", bucket, false));
        }
    }

    public int getPhotoCount() {
        HashMap<Integer, ArrayList<FolderItem>> lists = photoListsMap;
        int size = 0;
        if (lists != null) {
            ArrayList<FolderItem> list = lists.get(getCurrentRcmId());
            if (list != null) {
                size = list.size();
            }
        }
        return size;
    }

    /**
     * Counts as changed when exactly one list is null, the sizes differ, or any pair at the same
     * index differs.
     */
    public final boolean isRcmListChanged(ArrayList<RecommendItem> oldList, ArrayList<RecommendItem> newList) {
        if (oldList == null && newList == null) {
            return false;
        }
        if (oldList != null && newList != null && oldList.size() == newList.size()) {
            for (int i = 0; i < oldList.size(); i++) {
                if (oldList.get(i).differsFrom(newList.get(i))) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /** The settings' debug check: force marks the ads for a reload first. */
    public void checkAds(boolean force) {
        if (force) needAdRefresh = true;
        reloadAdsIfNeeded();
    }

    /**
     * For free users with a pending change: drops the native ads and every cached list, whose slot
     * entries follow the old layout. It then pushes the three grid values from config into
     * AdSettings, and builds and preloads the native ads.
     */
    public void reloadAdsIfNeeded() {
        try {
            if (needAdRefresh && !isPremiumUser()) {
                needAdRefresh = false;
                releaseNativeAds();
                clearPhotoLists();
                setPhotoLists(null, null);
                AdSettings.getInstance().setNumNativeAd(getConfigInt(AdConfigKey.ERC_NUM_NATIVE_AD_INT));
                AdSettings.getInstance().setNumShowNativeGrid(getConfigInt(AdConfigKey.ERC_NUM_SHOW_NATIVE_GRID_INT));
                AdSettings.getInstance().setStartIndexNativeGrid(getConfigInt(AdConfigKey.ERC_START_INDEX_NATIVE_GRID_INT));
                initNativeAds();
                preloadNativeAds();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets notFromStore from the installer package. On a new version code it logs the update and
     * install details once. Every start logs the account key, and for premium users a line
     * describing the purchase: expired, without a token, with a verified token, or with a failed
     * check.
     */
    public final void checkInstaller() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            VersionHelper.getInstance().getVersionCode(getActivityContext());
            String installer = getPackageManager().getInstallerPackageName(getPackageName());
            if (TextUtils.isEmpty(installer)) {
                installer = "UnKnown";
            }
            if ("com.android.vending".equals(installer)) {
                installer = "GgS";
                notFromStore = false;
            } else {
                notFromStore = true;
            }
            int oldVersion = getIntOr("current_version_code", 0);
            int versionCode = packageInfo.versionCode;
            if (oldVersion != versionCode) {
                putInt("current_version_code", versionCode);
                Analytics.setUserPropertiesArray(oldVersion > 0 ? new AnalyticsParam("UpdateApp", "F" + oldVersion + "T" + packageInfo.versionCode, false) : null,
                        new AnalyticsParam("Installer", installer, false), new AnalyticsParam("MyDeviceInfo", getDeviceInfo(), false),
                        new AnalyticsParam("MyUserId", MyApplication.getAndroidId(), false), new AnalyticsParam("MyAppVer", "1.6_10", false));
                String simulatorInfo = getSimulatorInfo();
                Analytics.logInstallOrUpdate("InstallActions", installer + "_" + MyApplication.getCountry()
                        + (oldVersion > 0 ? "_F" + oldVersion + "T" + packageInfo.versionCode : "") + simulatorInfo);
                if (!TextUtils.isEmpty(simulatorInfo)) {
                    Analytics.logInstallOrUpdate("SimulatorInfo", installer + "_" + isPremiumUser() + "_" + MyApplication.getCountry() + simulatorInfo);
                }
            }
            Analytics.logInstallOrUpdate("UserId", getAccountKey());
            if (!isPremiumUser()) {
                return;
            }
            String info = MyApplication.getAndroidId();
            if (PremiumManager.getInstance().isExpired(getActivityContext())) {
                info = info + "_empty_" + installer;
            } else {
                try {
                    PurchaseInfo purchaseInfo = PremiumManager.getInstance().getPurchaseInfo(getActivityContext());
                    if (TextUtils.isEmpty(purchaseInfo.purchaseToken)) {
                        info = info + "_T" + purchaseInfo.purchaseTime + "_" + installer;
                    } else if (PremiumManager.getInstance().verifyPurchase(getActivityContext(), purchaseInfo.productId, purchaseInfo.orderId, false)) {
                        info = info + purchaseInfo.purchaseToken + "_" + installer;
                    } else {
                        info = info + "_T" + purchaseInfo.purchaseTime + "_ErrO_" + installer;
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    info = info + "_ErrInfo_" + installer;
                }
            }
            Analytics.logPremiumEvent(isPremiumUser() ? "PremiumInfo" : "History", info);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public int getPhotoCountAt(int id) {
        HashMap<Integer, ArrayList<FolderItem>> lists = photoListsMap;
        int size = 0;
        if (lists != null) {
            ArrayList<FolderItem> list = lists.get(id);
            if (list != null) {
                size = list.size();
            }
        }
        return size;
    }

    public boolean fileExistsInFolder(String name) {
        try {
            return new File(getFolderFile(), name).exists();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Applies one config source. It may stop early for a new package or a store-only rule;
     * otherwise it collects every value into one pref batch, updating AdSettings and the ad
     * loaders along the way. It then saves the batch, runs the blacklist check and refreshes the
     * screens. Returns true only on the two early stops; a full apply and any exception return
     * false.
     */
    public final boolean applyFromSource(ConfigSource source, String label, String info) {
        try {
            Analytics.logEventWithOptionalSuffix("Config" + label, false, true, new AnalyticsEvent("OtherActions", info));
            String verifyJson = source.getString(AdConfigKey.ERC_ENC_VERIFY_JS);
            // Verification data applies only when it names no id or this device's id, and only
            // with a non-empty key.
            if (!TextUtils.isEmpty(verifyJson)) {
                try {
                    JSONObject object = new JSONObject(verifyJson);
                    String userId = object.optString("id");
                    if (TextUtils.isEmpty(userId) || MyApplication.getAndroidId().equals(userId)) {
                        String key = object.optString("key");
                        if (!TextUtils.isEmpty(key)) {
                            int pos = object.optInt("pos", -1);
                            String first = object.optString("first");
                            SecretUtils.getInstance().decryptAndStore(getActivityContext(), key, pos, first);
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            String newPackage = source.getString(AdConfigKey.ERC_NEW_PACKAGE);
            // A new package name overrides everything else: the forced update dialog shows, and
            // nothing is saved.
            if (!TextUtils.isEmpty(newPackage)) {
                forceUpdate(newPackage);
                return true;
            }
            // Installs from anywhere other than the store stop here when the config requires the
            // store.
            if (notFromStore && source.getBool(AdConfigKey.ERC_DISABLE_INSTALL_UNKNOWN_SOURCE_BOOL)) {
                showInstallFromStore();
                return true;
            }
            List<PrefValue> list = new ArrayList<>();
            list.add(new PrefInt(AdConfigKey.ERC_REAL_VER_APP_INT.key, source.getInt(AdConfigKey.ERC_REAL_VER_APP_INT)));
            int enableAllVersion = source.getInt(AdConfigKey.ERC_VER_CODE_ENABLE_ALL_FUNC_INT);
            // All features are enabled while the installed version code is below the configured
            // one.
            boolean enableAllFunc = VersionHelper.getInstance().getVersionCode(getActivityContext()) < enableAllVersion;
            list.add(new PrefBoolean("is_enable_all_function", enableAllFunc));
            // The temporary disable holds only with a temporary version of at most 10.
            boolean tmpVersionMatch = 10 >= source.getInt(AdConfigKey.ERC_TMP_VER_INT);
            boolean tmpDisabled = source.getBool(AdConfigKey.ERC_TMP_DIS_BOOL);
            list.add(new PrefBoolean(AdConfigKey.ERC_TMP_DIS_BOOL.key, tmpVersionMatch && tmpDisabled));
            setDisabledByRemote(tmpVersionMatch && tmpDisabled);
            list.add(new PrefInt(AdConfigKey.ERC_VER_APP_INT.key, source.getInt(AdConfigKey.ERC_VER_APP_INT)));
            list.add(new PrefInt(AdConfigKey.ERC_REQUIRE_VER_APP_INT.key, source.getInt(AdConfigKey.ERC_REQUIRE_VER_APP_INT)));
            int numShowFullAd = source.getInt(AdConfigKey.ERC_NUM_SHOW_FULL_AD_INT);
            AdSettings.getInstance().setNumShowFullAd(numShowFullAd);
            list.add(new PrefInt(AdConfigKey.ERC_NUM_SHOW_FULL_AD_INT.key, numShowFullAd));
            int numShowAdDlSingle = source.getInt(AdConfigKey.ERC_NUM_SHOW_AD_DL_SINGLE_INT);
            AdSettings.getInstance().setNumShowAdDlSingle(numShowAdDlSingle);
            list.add(new PrefInt(AdConfigKey.ERC_NUM_SHOW_AD_DL_SINGLE_INT.key, numShowAdDlSingle));
            int numShowAdBfr = source.getInt(AdConfigKey.ERC_NUM_SHOW_AD_BFR_INT);
            AdSettings.getInstance().setNumShowAdBfr(numShowAdBfr);
            list.add(new PrefInt(AdConfigKey.ERC_NUM_SHOW_AD_BFR_INT.key, numShowAdBfr));
            int numNativeAd = source.getInt(AdConfigKey.ERC_NUM_NATIVE_AD_INT);
            // Native grid settings are saved only when they changed, and any change marks the
            // native ads for a reload.
            if (numNativeAd != getNumNativeAd()) {
                this.needAdRefresh = true;
                list.add(new PrefInt(AdConfigKey.ERC_NUM_NATIVE_AD_INT.key, numNativeAd));
            }
            int numShowNativeGrid = source.getInt(AdConfigKey.ERC_NUM_SHOW_NATIVE_GRID_INT);
            if (numShowNativeGrid != getNumShowNativeGrid()) {
                this.needAdRefresh = true;
                list.add(new PrefInt(AdConfigKey.ERC_NUM_SHOW_NATIVE_GRID_INT.key, numShowNativeGrid));
            }
            int startIndexNativeGrid = source.getInt(AdConfigKey.ERC_START_INDEX_NATIVE_GRID_INT);
            if (startIndexNativeGrid != getStartIndexNativeGrid()) {
                this.needAdRefresh = true;
                list.add(new PrefInt(AdConfigKey.ERC_START_INDEX_NATIVE_GRID_INT.key, startIndexNativeGrid));
            }
            int numPreloadNative = source.getInt(AdConfigKey.ERC_NUM_PRELOAD_NATIVE_INT);
            AdSettings.getInstance().setNumPreloadNative(numPreloadNative);
            list.add(new PrefInt(AdConfigKey.ERC_NUM_PRELOAD_NATIVE_INT.key, numPreloadNative));
            // Ad orders and lists are compared with the stored config, and only changed ones are
            // saved and handed on. adsChanged collects every change for the ad unit reload at the
            // end.
            String currentIntersOrder = getConfigString(AdConfigKey.ERC_ORDER_INTERS_AD);
            String newIntersOrder = source.getString(AdConfigKey.ERC_ORDER_INTERS_AD);
            if (!currentIntersOrder.equals(newIntersOrder)) {
                list.add(new PrefString(AdConfigKey.ERC_ORDER_INTERS_AD.key, newIntersOrder));
                setIntersOrder(newIntersOrder);
            }
            String currentRewardOrder = getConfigString(AdConfigKey.ERC_ORDER_REWARD_AD);
            String newRewardOrder = source.getString(AdConfigKey.ERC_ORDER_REWARD_AD);
            if (!currentRewardOrder.equals(newRewardOrder)) {
                list.add(new PrefString(AdConfigKey.ERC_ORDER_REWARD_AD.key, newRewardOrder));
                setRewardOrder(newRewardOrder);
            }
            String currentBannerList = getConfigString(AdConfigKey.ERC_LIST_BANNER_AD_JS_ARR);
            String newBannerList = source.getString(AdConfigKey.ERC_LIST_BANNER_AD_JS_ARR);
            boolean adsChanged;
            if (!currentBannerList.equals(newBannerList)) {
                list.add(new PrefString(AdConfigKey.ERC_LIST_BANNER_AD_JS_ARR.key, newBannerList));
                adsChanged = true;
            } else {
                adsChanged = false;
            }
            boolean bannerChanged = adsChanged;
            String currentIntersList = getConfigString(AdConfigKey.ERC_LIST_INTERS_AD_JS_ARR);
            String newIntersList = source.getString(AdConfigKey.ERC_LIST_INTERS_AD_JS_ARR);
            boolean intersChanged;
            if (!currentIntersList.equals(newIntersList)) {
                list.add(new PrefString(AdConfigKey.ERC_LIST_INTERS_AD_JS_ARR.key, newIntersList));
                setIntersList(newIntersList);
                adsChanged = true;
                intersChanged = true;
            } else {
                intersChanged = false;
            }
            String currentRewardList = getConfigString(AdConfigKey.ERC_LIST_REWARD_AD_JS_ARR);
            String newRewardList = source.getString(AdConfigKey.ERC_LIST_REWARD_AD_JS_ARR);
            boolean rewardChanged;
            if (!currentRewardList.equals(newRewardList)) {
                list.add(new PrefString(AdConfigKey.ERC_LIST_REWARD_AD_JS_ARR.key, newRewardList));
                setRewardList(newRewardList);
                adsChanged = true;
                rewardChanged = true;
            } else {
                rewardChanged = false;
            }
            String currentNativeList = getConfigString(AdConfigKey.ERC_LIST_NATIVE_AD_JS_ARR);
            String newNativeList = source.getString(AdConfigKey.ERC_LIST_NATIVE_AD_JS_ARR);
            boolean nativeChanged;
            if (!currentNativeList.equals(newNativeList)) {
                this.needAdRefresh = true;
                list.add(new PrefString(AdConfigKey.ERC_LIST_NATIVE_AD_JS_ARR.key, newNativeList));
                adsChanged = true;
                nativeChanged = true;
            } else {
                nativeChanged = false;
            }
            String appId = source.getString(AdConfigKey.ERC_ENC_GG_APP_ID);
            // The AdIdHelper updates return true when the id changed, and only then is the id
            // saved. Of these, only the app id counts as an ad change.
            if (AdIdHelper.getInstance().updateAppId(getActivityContext(), appId)) {
                list.add(new PrefString(AdConfigKey.ERC_ENC_GG_APP_ID.key, appId));
                adsChanged = true;
            }
            String bannerId = source.getString(AdConfigKey.ERC_ENC_GG_BANNER_ID);
            if (AdIdHelper.getInstance().updateBannerId(getActivityContext(), bannerId)) {
                list.add(new PrefString(AdConfigKey.ERC_ENC_GG_BANNER_ID.key, bannerId));
            }
            String intersId = source.getString(AdConfigKey.ERC_ENC_GG_INTERS_ID);
            if (AdIdHelper.getInstance().updateIntersId(getActivityContext(), intersId)) {
                list.add(new PrefString(AdConfigKey.ERC_ENC_GG_INTERS_ID.key, intersId));
            }
            String rewardId = source.getString(AdConfigKey.ERC_ENC_GG_REWARD_ID);
            if (AdIdHelper.getInstance().updateRewardId(getActivityContext(), rewardId)) {
                list.add(new PrefString(AdConfigKey.ERC_ENC_GG_REWARD_ID.key, rewardId));
            }
            String nativeId = source.getString(AdConfigKey.ERC_ENC_GG_NATIVE_ID);
            if (AdIdHelper.getInstance().updateNativeId(getActivityContext(), nativeId)) {
                list.add(new PrefString(AdConfigKey.ERC_ENC_GG_NATIVE_ID.key, nativeId));
            }
            String fbRewardId = source.getString(AdConfigKey.ERC_ENC_FB_REWARD_ID);
            if (AdIdHelper.getInstance().updateFbRewardId(getActivityContext(), fbRewardId)) {
                list.add(new PrefString(AdConfigKey.ERC_ENC_FB_REWARD_ID.key, fbRewardId));
            }
            // The refresh interval is stored in seconds, and 30 is assumed when nothing is stored
            // yet. A non-positive value from the source is ignored. Example: 45 gives
            // refreshPeriodMs = 45000.
            int currentRefresh = getConfigIntOr(AdConfigKey.ERC_NUM_S_REFRESH_BANNER_INT, 30);
            int newRefresh = source.getInt(AdConfigKey.ERC_NUM_S_REFRESH_BANNER_INT);
            if (newRefresh > 0 && currentRefresh != newRefresh) {
                list.add(new PrefInt(AdConfigKey.ERC_NUM_S_REFRESH_BANNER_INT.key, newRefresh));
                refreshPeriodMs = newRefresh * 1000;
            }
            // Ad-free users get every ad group disabled, the app list hidden and no all-banner
            // mode.
            boolean hideRcmApps = isAdFree() || source.getBool(AdConfigKey.ERC_HIDE_RCM_APP_BOOL);
            boolean disInters = isAdFree() || source.getBool(AdConfigKey.ERC_DIS_ALL_INTERS_BOOL);
            boolean disReward = isAdFree() || source.getBool(AdConfigKey.ERC_DIS_REWARD_BOOL);
            boolean disBanner = isAdFree() || source.getBool(AdConfigKey.ERC_DIS_BANNER_BOOL);
            boolean disNative = isAdFree() || source.getBool(AdConfigKey.ERC_DIS_NATIVE_AD_BOOL);
            boolean showAllBanner = source.getBool(AdConfigKey.ERC_IS_SHOW_ALL_BANNER_BOOL);
            if (showAllBanner && isAdFree()) {
                showAllBanner = false;
            }
            // Days before all features open, doubled for ad-free users; for example, 7 becomes 14.
            int enableAllDays = source.getInt(AdConfigKey.ERC_NUM_DAY_ENABLE_ALL_FUNC_INT) * (isAdFree() ? 2 : 1);
            list.add(new PrefInt(AdConfigKey.ERC_NUM_DAY_ENABLE_ALL_FUNC_INT.key, enableAllDays));
            int openDays = VersionHelper.getInstance().getOpenDays(getActivityContext());
            // The all-features version enables every ad group. Otherwise, after enough open days,
            // each disabled group whose auto-enable flag is set comes back.
            if (enableAllFunc) {
                if (!showAllBanner && source.getBool(AdConfigKey.ERC_AUTO_SHOW_ALL_BANNER_BOOL)) {
                    showAllBanner = true;
                }
                disNative = false;
                hideRcmApps = false;
                disInters = false;
                disReward = false;
                disBanner = false;
            } else if (openDays >= enableAllDays) {
                if (disInters && source.getBool(AdConfigKey.ERC_AUTO_ENABLE_INTERS_BOOL)) {
                    disInters = false;
                }
                if (disReward && source.getBool(AdConfigKey.ERC_AUTO_ENABLE_REWARD_BOOL)) {
                    disReward = false;
                }
                if (disBanner && source.getBool(AdConfigKey.ERC_AUTO_ENABLE_BANNER_BOOL)) {
                    disBanner = false;
                }
                if (disNative && source.getBool(AdConfigKey.ERC_AUTO_ENABLE_NATIVE_BOOL)) {
                    disNative = false;
                }
            }
            // All-banner mode also turns on through its auto flag once its own day count is
            // reached.
            if (!showAllBanner && source.getBool(AdConfigKey.ERC_AUTO_SHOW_ALL_BANNER_BOOL) && openDays >= source.getInt(AdConfigKey.ERC_NUM_SHOW_ALL_BANNER_INT)) {
                showAllBanner = true;
            }
            // adStateChanged is true when interstitial or reward blocking flips, which makes home
            // update.
            boolean adStateChanged = isInterstitialBlocked() != disInters;
            list.add(new PrefBoolean(AdConfigKey.ERC_DIS_ALL_INTERS_BOOL.key, disInters));
            AdSettings.getInstance().setDisAllInters(disInters);
            boolean disIntersFirstTime = source.getBool(AdConfigKey.ERC_DIS_INTERS_FIRST_TIME_DETAIL_BOOL);
            list.add(new PrefBoolean(AdConfigKey.ERC_DIS_INTERS_FIRST_TIME_DETAIL_BOOL.key, disIntersFirstTime));
            AdSettings.getInstance().setDisIntersFirstTimeDetail(disIntersFirstTime);
            if (!adStateChanged) {
                adStateChanged = isRewardBlocked() != disReward;
            }
            list.add(new PrefBoolean(AdConfigKey.ERC_DIS_REWARD_BOOL.key, disReward));
            AdSettings.getInstance().setDisReward(disReward);
            list.add(new PrefBoolean(AdConfigKey.ERC_DIS_BANNER_BOOL.key, disBanner));
            // isBannerAdEnabled being equal to the new disable flag means the banner state flips,
            // so the setting is applied and the banner is reloaded.
            if (isBannerAdEnabled() == disBanner) {
                AdSettings.getInstance().setDisBanner(disBanner);
                bannerChanged = true;
            }
            list.add(new PrefBoolean(AdConfigKey.ERC_DIS_NATIVE_AD_BOOL.key, disNative));
            AdSettings.getInstance().setDisNativeAd(disNative);
            list.add(new PrefBoolean(AdConfigKey.ERC_IS_SHOW_ALL_BANNER_BOOL.key, showAllBanner));
            AdSettings.getInstance().setShowAllBanner(showAllBanner);
            boolean disTimeout = source.getBool(AdConfigKey.ERC_DIS_TIMEOUT_DIS_AD_BOOL);
            list.add(new PrefBoolean(AdConfigKey.ERC_DIS_TIMEOUT_DIS_AD_BOOL.key, disTimeout));
            AdSettings.getInstance().setDisTimeoutDisAd(disTimeout);
            int adManagerType = source.getInt(AdConfigKey.ERC_TYPE_GG_AD_MANAGER_INT);
            list.add(new PrefInt(AdConfigKey.ERC_TYPE_GG_AD_MANAGER_INT.key, adManagerType));
            AdSettings.getInstance().setTypeGgAdManager(adManagerType);
            int numPreloadAdManager = source.getInt(AdConfigKey.ERC_NUM_PRELOAD_GG_AD_MANAGER_INT);
            list.add(new PrefInt(AdConfigKey.ERC_NUM_PRELOAD_GG_AD_MANAGER_INT.key, numPreloadAdManager));
            AdSettings.getInstance().setNumPreloadGgAdManager(numPreloadAdManager);
            boolean useSystemExit = source.getBool(AdConfigKey.ERC_USE_SYSTEM_EXIT_BOOL);
            list.add(new PrefBoolean(AdConfigKey.ERC_USE_SYSTEM_EXIT_BOOL.key, useSystemExit));
            AdSettings.getInstance().setUseSystemExit(useSystemExit);
            String clickJson = source.getString(AdConfigKey.ERC_AD_CLICK_MANAGER_JS);
            if (isValidClickJs(clickJson)) {
                list.add(new PrefString(AdConfigKey.ERC_AD_CLICK_MANAGER_JS.key, clickJson));
            }
            // Hidden photo types unlock by open days: each entry whose num_day is below the open
            // days raises maxType to its type, and if every entry passes, the result is -1.
            // Example: {type 2, day 3} and {type 3, day 10} with 5 open days give 2, and with 11
            // days give -1. Ad-free users keep 1.
            int maxType = 1;
            if (!isAdFree()) {
                String hiddenInfo = source.getString(AdConfigKey.ERC_TYPE_HIDDEN_INFO_JS_ARR);
                try {
                    if (!TextUtils.isEmpty(hiddenInfo)) {
                        JSONArray array = new JSONArray(hiddenInfo);
                        if (array.length() > 0) {
                            // -1 means every hidden type is unlocked
                            boolean allUnlocked = true;
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                if (openDays > jsonObject.getInt("num_day")) {
                                    maxType = Math.max(maxType, jsonObject.getInt("type"));
                                } else {
                                    allUnlocked = false;
                                }
                            }
                            if (allUnlocked) {
                                maxType = -1;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            list.add(new PrefInt("max_type_photo", maxType));
            setMaxPhotoType(maxType);
            list.add(new PrefString(AdConfigKey.ERC_ENC_USER_FIREBASE.key, source.getString(AdConfigKey.ERC_ENC_USER_FIREBASE)));
            list.add(new PrefString(AdConfigKey.ERC_ENC_PW_FIREBASE.key, source.getString(AdConfigKey.ERC_ENC_PW_FIREBASE)));
            String testDeviceId = source.getString(AdConfigKey.ERC_ENC_ID_TEST_DEVICE);
            if (SecretUtils.getInstance().updateDeviceId(getActivityContext(), testDeviceId)) {
                list.add(new PrefString(AdConfigKey.ERC_ENC_ID_TEST_DEVICE.key, testDeviceId));
            }
            boolean currentHideRcm = getConfigBool(AdConfigKey.ERC_HIDE_RCM_APP_BOOL);
            // A hidden app list shows again through its auto flag once open days exceed the
            // configured day count, or the all-features days for ad-free users.
            if (hideRcmApps && source.getBool(AdConfigKey.ERC_AUTO_SHOW_RCM_APP_BOOL)
                    && openDays > (isAdFree() ? enableAllDays : source.getInt(AdConfigKey.ERC_NUM_DAY_SHOW_RCM_APP_INT))) {
                hideRcmApps = false;
            }
            boolean hideRcmChanged = currentHideRcm != hideRcmApps;
            if (hideRcmChanged) {
                list.add(new PrefBoolean(AdConfigKey.ERC_HIDE_RCM_APP_BOOL.key, hideRcmApps));
            }
            String currentRcmList = getConfigString(AdConfigKey.ERC_ENC_LIST_RCM_APP_JS_ARR);
            String newRcmList = source.getString(AdConfigKey.ERC_ENC_LIST_RCM_APP_JS_ARR);
            if (TextUtils.isEmpty(newRcmList)) {
                newRcmList = "";
            }
            // Any difference counts, including the list appearing or being removed; setRcmConfig
            // then drops the cached apps.
            boolean rcmListChanged = !TextUtils.isEmpty(currentRcmList) && !TextUtils.isEmpty(newRcmList) && !currentRcmList.equals(newRcmList)
                    || !TextUtils.isEmpty(newRcmList) && TextUtils.isEmpty(currentRcmList)
                    || !TextUtils.isEmpty(currentRcmList) && TextUtils.isEmpty(newRcmList);
            if (rcmListChanged) {
                list.add(new PrefString(AdConfigKey.ERC_ENC_LIST_RCM_APP_JS_ARR.key, newRcmList));
                setRcmConfig(newRcmList);
            }
            // Free users who have not rated yet are asked for a rating.
            boolean requestReview = !isAdFree() && !getBool("pref_is_rated");
            rateState = requestReview ? 1 : 0;
            if (requestReview) {
                list.add(new PrefBoolean("pref_is_show_request_review", true));
            }
            String purchaseCheck = source.getString(AdConfigKey.ERC_CHECK_PURCHASE);
            // A new, non-empty purchase check value replaces the account key.
            if (!TextUtils.isEmpty(purchaseCheck) && !purchaseCheck.equals(getAccountKey())) {
                setAccountKey(purchaseCheck);
                list.add(new PrefString(AdConfigKey.ERC_CHECK_PURCHASE.key, purchaseCheck));
            }
            String currentUrlInfo = getPhotoUrlHelper().getConfig(this);
            String newUrlInfo = source.getString(AdConfigKey.ERC_ENC_URL_PHOTO_RCM_INFO_JS_ARR);
            if (!TextUtils.isEmpty(newUrlInfo) && !newUrlInfo.equals(currentUrlInfo)) {
                list.add(new PrefString(AdConfigKey.ERC_ENC_URL_PHOTO_RCM_INFO_JS_ARR.key, newUrlInfo));
                saveRcmInfo(newUrlInfo);
            }
            String dataJson = getDataRcmJson();
            String currentDataJson = dataJson == null ? "" : dataJson;
            String newDataJson = source.getString(AdConfigKey.ERC_ENC_DATA_RCM_PHOTO_JS_ARR);
            // A changed catalogue config marks the catalogue for a full refresh when
            // onConfigApplied runs.
            if (!currentDataJson.equals(newDataJson)) {
                list.add(new PrefString(AdConfigKey.ERC_ENC_DATA_RCM_PHOTO_JS_ARR.key, newDataJson));
                needRefreshRcm = true;
            }
            list.add(new PrefInt(AdConfigKey.ERC_MAX_DL_RCM_AT_ONCE_INT.key, source.getInt(AdConfigKey.ERC_MAX_DL_RCM_AT_ONCE_INT)));
            String minSdkJson = source.getString(AdConfigKey.ERC_MIN_SDK_JS_ARR);
            if (!TextUtils.isEmpty(minSdkJson)) {
                list.add(new PrefString(AdConfigKey.ERC_MIN_SDK_JS_ARR.key, minSdkJson));
            }
            list.add(new PrefBoolean(AdConfigKey.ERC_DIS_IN_APP_REVIEW_BOOL.key, source.getBool(AdConfigKey.ERC_DIS_IN_APP_REVIEW_BOOL)));
            int reviewDelay = source.getInt(AdConfigKey.ERC_TIME_DELAY_IN_APP_REVIEW_INT);
            if (reviewDelay > 0) {
                list.add(new PrefInt(AdConfigKey.ERC_TIME_DELAY_IN_APP_REVIEW_INT.key, reviewDelay));
            }
            boolean randomRcmEnabled;
            // Random tab order is on when set, or through its auto flag once open days exceed the
            // configured days (at least 1).
            if (!source.getBool(AdConfigKey.ERC_IS_RANDOM_RCM_BOOL)) {
                if (source.getBool(AdConfigKey.ERC_AUTO_ENABLE_RANDOM_RCM_BOOL)) {
                    int enableDays = source.getInt(AdConfigKey.ERC_TIME_ENABLE_RANDOM_RCM_INT);
                    randomRcmEnabled = openDays > Math.max(enableDays, 1);
                } else {
                    randomRcmEnabled = false;
                }
            } else {
                randomRcmEnabled = true;
            }
            list.add(new PrefBoolean(AdConfigKey.ERC_IS_RANDOM_RCM_BOOL.key, randomRcmEnabled));
            // Also replaces the cached value that getSaveStateTimeout returns.
            float timeout = saveStateTimeout = source.getFloat(AdConfigKey.ERC_MAX_TIME_SAVE_STATE_DOUBLE);
            list.add(new PrefFloat(AdConfigKey.ERC_MAX_TIME_SAVE_STATE_DOUBLE.key, timeout));
            int numShowAdCrop = source.getInt(AdConfigKey.ERC_NUM_SHOW_AD_CROP_INT);
            AdSettings.getInstance().setNumShowAdCrop(numShowAdCrop);
            list.add(new PrefInt(AdConfigKey.ERC_NUM_SHOW_AD_CROP_INT.key, numShowAdCrop));
            int numShowAdSchedule = source.getInt(AdConfigKey.ERC_NUM_SHOW_AD_SCHEDULE_INT);
            AdSettings.getInstance().setNumShowAdSchedule(numShowAdSchedule);
            list.add(new PrefInt(AdConfigKey.ERC_NUM_SHOW_AD_SCHEDULE_INT.key, numShowAdSchedule));
            list.add(new PrefBoolean(AdConfigKey.ERC_SHOW_RATING_RQ_REVIEW_BOOL.key, source.getBool(AdConfigKey.ERC_SHOW_RATING_RQ_REVIEW_BOOL)));
            list.add(new PrefFloat(AdConfigKey.ERC_MIN_RATE_VALUE_DOUBLE.key, source.getFloat(AdConfigKey.ERC_MIN_RATE_VALUE_DOUBLE)));
            list.add(new PrefFloat(AdConfigKey.ERC_TIME_DL_CONFIG_DOUBLE.key, source.getFloat(AdConfigKey.ERC_TIME_DL_CONFIG_DOUBLE)));
            try {
                String visibleJson = source.getString(AdConfigKey.ERC_HANDLE_VISIBLE_AND_LS_JS_ARR);
                // Visibility rules are posted as a VideoEvent only when they changed.
                if (!getConfigStringOr(AdConfigKey.ERC_HANDLE_VISIBLE_AND_LS_JS_ARR, "").equals(visibleJson)) {
                    list.add(new PrefString(AdConfigKey.ERC_HANDLE_VISIBLE_AND_LS_JS_ARR.key, visibleJson));
                    EventBus.getDefault().post(new VideoEvent(visibleJson));
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            // Everything is saved in one batch, and lastFetchTime then marks this apply for
            // checkTimeout.
            savePrefList(list);
            lastFetchTime = System.currentTimeMillis();
            checkBlacklist(source);
            refreshAfterConfig(rcmListChanged, hideRcmChanged, adStateChanged);
            // Ad units are reloaded for free users only when something changed and some ad group
            // is not ready yet. Unchanged groups are passed as null.
            if (adsChanged && !isPremiumUser() && (!bannerAdsReady || !intersAdsReady || !rewardAdsReady || !nativeAdsReady || !appIdReady)) {
                reloadAdUnits(bannerChanged ? newBannerList : null, intersChanged ? intersAdConfig : null,
                        rewardChanged ? rewardAdConfig : null, nativeChanged ? newNativeList : null);
            }
            if (bannerChanged) {
                reloadApa();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Starts a background scan only if no scan is stored or waiting, the permission is granted,
     * and time_read_storage is above 20000 on the first load or 10000 later.
     */
    public void preloadStorageScan(boolean isFirstLoad) {
        if (scanFolder == null && scanFolderCallback == null && !VideoUtils.isStoragePermissionDenied(this)
                && getLong("time_read_storage") > (isFirstLoad ? 20000 : 10000)) {
            requestScanFolder(false, (result, changed) -> ignoreScanResult(result, changed));
        }
    }

    public int getAlbumCount() {
        ArrayList<Album> list = this.albums;
        return list != null ? list.size() : -1;
    }

    public boolean tmpFileExists(String name) {
        try {
            return new File(getTmpFolderFile(), name).exists();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Imports the downloaded actions of a catalogue entry into the database. Rows already stored
     * for this version are counted and the import starts after them, so an interrupted import
     * resumes: 500 actions with 200 stored imports actions 200 to 499. All rows go in one
     * transaction, which rolls back on any failure. The version's loaded flag is then set to the
     * outcome, and the file is deleted.
     */
    public boolean importRcmData(LocalDataBundle bundle) {
        boolean imported = false;
        int version;
        int length;
        int index;
        try {
            version = getInt(bundle.getItem().key + "_currentVer");
            length = bundle.getActions().length();
            AlbumDatabase.getInstance(this);
            index = AlbumDatabase.DataRcmDao.countRecords(version, bundle.getItem().id);
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
        if (index < length) {
            try {
                try {
                    JSONObject urlInfo = bundle.getUrlInfo();
                    // urlInfo maps index strings to URLs; an action's u or uT index picks one, so
                    // u 3 reads key "3".
                    HashMap<String, String> urlMap = null;
                    if (urlInfo != null) {
                        try {
                            urlMap = new HashMap<>();
                            Iterator<String> keys = bundle.getUrlInfo().keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                urlMap.put(key, bundle.getUrlInfo().optString(key));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    boolean hasUrls = urlMap != null && !urlMap.isEmpty();
                    boolean hasUpdate = bundle.hasUpdate();
                    int dataType = bundle.getDataType();
                    AlbumDatabase.getDatabase().beginTransaction();
                    SQLiteStatement insertStatement = AlbumDatabase.DataRcmDao.compileInsertStatement();
                    SQLiteStatement typeStatement = null;
                    SQLiteStatement dataTypeTypeStatement = null;
                    SQLiteStatement sourceStatement = null;
                    SQLiteStatement sourceTypeStatement = null;
                    SQLiteStatement dataTypeStatement = null;
                    for (; index < length; index++) {
                        JSONObject jsonObject = bundle.getActions().getJSONObject(index);
                        FolderItem item = new FolderItem();
                        item.dbId = jsonObject.optInt("db");
                        item.version = jsonObject.optInt("v");
                        // Update actions change existing rows, and the fields they carry decide
                        // how: s with t updates server and type, s alone the server, t with
                        // typeData the URL type and type, typeData alone the URL type, and no
                        // typeData just the type. Each statement is compiled on first use and then
                        // reused.
                        if (hasUpdate && jsonObject.optBoolean("isUpdate")) {
                            if (jsonObject.has("typeData")) {
                                item.typeUrl = jsonObject.optInt("typeData");
                                if (jsonObject.has("s")) {
                                    item.server = jsonObject.optString("s");
                                    if (TextUtils.isEmpty(item.serverThumb = jsonObject.optString("sT"))) {
                                        item.serverThumb = item.server;
                                    }
                                    if (jsonObject.has("t")) {
                                        item.type = jsonObject.optInt("t", 1);
                                        if (sourceTypeStatement == null) {
                                            sourceTypeStatement = AlbumDatabase.DataRcmDao.compileUpdateTypeServerStatement(bundle.getItem().id);
                                        }
                                        AlbumDatabase.DataRcmDao.bindUpdateServerWithIndex(item, sourceTypeStatement);
                                        continue;
                                    }
                                    if (sourceStatement == null) {
                                        sourceStatement = AlbumDatabase.DataRcmDao.compileUpdateServerStatement(bundle.getItem().id);
                                    }
                                    AlbumDatabase.DataRcmDao.bindUpdateServer(item, sourceStatement);
                                    continue;
                                }
                                if (jsonObject.has("t")) {
                                    item.type = jsonObject.optInt("t", 1);
                                    if (dataTypeTypeStatement == null) {
                                        dataTypeTypeStatement = AlbumDatabase.DataRcmDao.compileUpdateTypeUrlAndType(bundle.getItem().id);
                                    }
                                    AlbumDatabase.DataRcmDao.bindUpdateVerData(item, dataTypeTypeStatement);
                                    continue;
                                }
                                if (dataTypeStatement == null) {
                                    dataTypeStatement = AlbumDatabase.DataRcmDao.compileUpdateTypeUrlStatement(bundle.getItem().id);
                                }
                                AlbumDatabase.DataRcmDao.bindUpdateTypeUrl(item, dataTypeStatement);
                                continue;
                            }
                            item.type = jsonObject.optInt("t", 1);
                            if (typeStatement == null) {
                                typeStatement = AlbumDatabase.DataRcmDao.compileUpdateTypeStatement(bundle.getItem().id);
                            }
                            AlbumDatabase.DataRcmDao.bindUpdateIndexData(item, typeStatement);
                        } else {
                            // A new row without typeData, or with -1, takes the type of the
                            // previous new row, starting from the bundle's type, because dataType
                            // is carried forward.
                            int itemDataType;
                            if (!jsonObject.has("typeData")
                                    || (itemDataType = jsonObject.optInt("typeData", -1)) == -1) {
                                itemDataType = dataType;
                            }
                            item.albumId = bundle.getItem().id;
                            item.typeUrl = itemDataType;
                            item.dataId = jsonObject.optString("id");
                            item.type = jsonObject.optInt("t", 1);
                            item.width = jsonObject.optInt("w");
                            item.height = jsonObject.optInt("h");
                            item.length = jsonObject.optInt("l");
                            item.duration = jsonObject.optInt("d");
                            // Without p, the position falls back to the db number.
                            item.dataIndex = jsonObject.has("p") ? jsonObject.optInt("p") : item.dbId;
                            item.server = jsonObject.optString("s");
                            item.name = jsonObject.optString("n");
                            item.extension = jsonObject.optString("e");
                            if (TextUtils.isEmpty(item.serverThumb = jsonObject.optString("sT"))) {
                                item.serverThumb = item.server;
                            }
                            item.nameThumb = jsonObject.optString("nT");
                            item.extensionThumb = jsonObject.optString("eT");
                            if (hasUrls) {
                                int urlIndex = jsonObject.optInt("u", -1);
                                if (urlIndex != -1) {
                                    item.url = urlMap.get(String.valueOf(urlIndex));
                                }
                                int thumbUrlIndex = jsonObject.optInt("uT", -1);
                                if (thumbUrlIndex != -1) {
                                    item.urlThumb = urlMap.get(String.valueOf(thumbUrlIndex));
                                }
                            }
                            AlbumDatabase.DataRcmDao.bindAndInsert(item, insertStatement);
                            dataType = itemDataType;
                        }
                    }
                    AlbumDatabase.getDatabase().setTransactionSuccessful();
                    imported = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    imported = false;
                } finally {
                    AlbumDatabase.getDatabase().endTransaction();
                }
            } catch (Throwable th) {
                th.printStackTrace();
                return imported;
            }
        } else {
            // Nothing left to import counts as success.
            imported = true;
        }
        try {
            putBool(bundle.getItem().key + "_isLoadedVer_" + version, imported);
            if (bundle.getFile() != null) {
                bundle.getFile().delete();
            }
            return imported;
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return imported;
    }

    /**
     * Updates the album cover in the database off the main thread. In random mode the item is
     * marked installed, either appended with a comma to the one-folder string or marked in the
     * database. The path splits at the last slash, so /a/b/c.mp4 gives /a/b and c.mp4. The
     * completion always runs.
     */
    public void applyAlbumWallpaper(Album album, boolean oneFolder, Completion completion) {
        try {
            getTaskRunner().startJob(new AsyncCallable<Void>() {
                @Override
                public Void runInBackground() {
                    try {
                        WpStateManager.getInstance().refresh(MainActivity.this.getActivityContext());
                        AlbumDatabase.getInstance(MainActivity.this.getActivityContext());
                        AlbumDatabase.AlbumDao.updateCover(album.id, album.currentIndex, album.currentPath);
                        if (MainActivity.this.getWpBool("vwp_enable_random")) {
                            int lastSlash = album.currentPath.lastIndexOf("/");
                            String folder = album.currentPath.substring(0, lastSlash);
                            String name = album.currentPath.substring(lastSlash + 1);
                            if (oneFolder) {
                                MainActivity.this.putWpString("vwp_one_folder_installed", MainActivity.this.getWpString("vwp_one_folder_installed") + name + ",");
                            } else {
                                AlbumDatabase.PhotoDao.markInstalled(album.id, folder, name);
                            }
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onResult(Void result) {
                    try {
                        completion.onComplete();
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            });
        } catch (Throwable th) {
            th.printStackTrace();
            completion.onComplete();
        }
    }

    public int getOtherAlbumCount() {
        ArrayList<Album> list = this.otherAlbums;
        return list != null ? list.size() : -1;
    }

    public boolean hasScanFolder() {
        ScanFolder result = this.scanFolder;
        return result != null && result.isLoaded();
    }

    /**
     * A second request while one is running only replaces the callback. With reload set, the
     * stored scan is re-sorted; otherwise the gallery is read again.
     */
    public void requestScanFolder(boolean reload, FolderScanCallback callback) {
        if (scanFolderCallback != null) {
            scanFolderCallback = callback;
            return;
        }
        scanFolderCallback = callback;
        try {
            if (reload && scanFolder != null) {
                getFileLoader().sortFile(scanFolder, getSortType(), (result, changed) -> onReloadScan(result, changed));
            } else {
                getFileLoader().loadFilesFromGallery(this, getSortType(), (result, changed) -> onScanLoaded(result, changed));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Only for the current album. An empty info updates just the id; otherwise path, resolution
     * and id go in one batch.
     */
    public void updateCurrentWallpaperInfo(long albumId, String info, int wallpaperId) {
        try {
            if (isCurrentAlbum(albumId)) {
                if (TextUtils.isEmpty(info)) {
                    putWpInt("vwp_current_id_wp", wallpaperId);
                } else {
                    putWpPrefs(new PrefString("vwp_current_wp_info", info), new PrefString("vwp_current_media_info", VideoUtils.getVideoResolutionString(this, info)),
                            new PrefInt("vwp_current_id_wp", wallpaperId));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public int getPhotoListSize() {
        ArrayList<AlbumItem> list = this.photoItems;
        return list != null ? list.size() : 0;
    }

    /**
     * No record counts as at the end, so callers do not ask for more pages.
     */
    public boolean isDownloadedListAtEnd() {
        try {
            HashMap<Integer, Boolean> states = this.reachedEndStates;
            if (states != null) {
                Boolean reachedEnd = states.get(-1);
                if (reachedEnd != null) {
                    return reachedEnd;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return true;
    }

    public void clearPhotoLists() {
        photoListsMap = null;
        secondPhotoListsMap = null;
        reachedEndStates = null;
    }

    /**
     * A premium download also raises the premium counter in the same write.
     */
    public void countDownload(boolean isPremium) {
        if (isPremium) {
            putPrefs(new PrefInt("total_downloaded", getTotalDownloaded() + 1), new PrefInt("total_save_by_premium", getTotalSaveByPremium() + 1));
            totalSaveByPremium++;
        } else {
            putInt("total_downloaded", getTotalDownloaded() + 1);
        }
        totalDownloaded++;
    }

    /**
     * Side effect: a list that belongs to another album is dropped, and 0 is returned.
     */
    public int getPhotoCountForAlbum(long albumId) {
        ArrayList<AlbumItem> list = this.photoItems;
        if (list != null && !list.isEmpty()) {
            if (this.photoItems.get(0).albumId == albumId) {
                return this.photoItems.size();
            }
            setPhotoLists(null, null);
        }
        return 0;
    }

    public boolean isCurrentRcmAtEnd() {
        try {
            HashMap<Integer, Boolean> states = this.reachedEndStates;
            if (states != null) {
                Boolean reachedEnd = states.get(getCurrentRcmId());
                if (reachedEnd != null) {
                    return reachedEnd;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return true;
    }

    public void clearSecondPhotoLists() {
        secondPhotoListsMap = null;
    }

    public void setSortType(int type) {
        sortType = type;
        putInt("type_sort", type);
    }

    /**
     * Clamps a stale position to the first entry; on any error the downloaded entry is returned.
     */
    public RecommendItem getCurrentRcmItem() {
        try {
            if (rcmPosition >= getAllRecommendItems().size()) {
                rcmPosition = 0;
            }
            return allRecommendItems.get(rcmPosition);
        } catch (Throwable th) {
            th.printStackTrace();
            return emptyRecommendItem;
        }
    }

    /**
     * Read from prefs once: ask when a request is flagged and the app has not been rated.
     */
    public final boolean shouldRequestReview() {
        if (this.rateState == -1) {
            this.rateState = !getBool("pref_is_rated") && getBool("pref_is_show_request_review") ? 1 : 0;
        }
        return this.rateState == 1;
    }

    public void clearAlbumCache(Album album) {
        if (album != null) {
            try {
                HashMap<String, PhotoCache> cacheMap = this.photoCacheMap;
                if (cacheMap != null && !cacheMap.isEmpty()) {
                    this.photoCacheMap.remove(album.name);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Returns -1 on error, the id the caches use for the downloaded list.
     */
    public int getCurrentRcmId() {
        try {
            if (rcmPosition >= getAllRecommendItems().size()) {
                rcmPosition = 0;
            }
            return allRecommendItems.get(rcmPosition).id;
        } catch (Throwable th) {
            th.printStackTrace();
            return -1;
        }
    }

    /**
     * Drops only the -1 entries from the three caches.
     */
    public void clearDownloadedLists() {
        try {
            HashMap<Integer, ArrayList<FolderItem>> lists = photoListsMap;
            if (lists != null) {
                lists.remove(-1);
            }
            HashMap<Integer, ArrayList<FolderItem>> secondLists = secondPhotoListsMap;
            if (secondLists != null) {
                secondLists.remove(-1);
            }
            HashMap<Integer, Boolean> states = this.reachedEndStates;
            if (states != null) {
                states.remove(-1);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * The downloaded entry always comes first, and ad-free users get nothing else. Config entries
     * with no loaded version (-1) are skipped.
     */
    public final ArrayList<RecommendItem> buildRcmItems() {
        ArrayList<RecommendItem> list = new ArrayList<>();
        list.add(emptyRecommendItem);
        try {
            if (!isAdFree()) {
                ArrayList<RecommendItem> configItems = getRcmItemsFromConfig();
                if (configItems != null && !configItems.isEmpty()) {
                    for (RecommendItem item : configItems) {
                        int version = getRcmVersion(item);
                        if (version != -1) {
                            RecommendItem copy = item.clone();
                            copy.currentVersion = version;
                            list.add(copy);
                        }
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return list;
    }

    /**
     * Drops the open album's list when it belongs to a different album.
     */
    public void updateCurrentPhotos(Album album) {
        if (album != null && getPhotoListSize() > 0 && photoItems.get(0).albumId != album.id) {
            setPhotoLists(null, null);
        }
    }

    public String getCurrentWallpaperName() {
        return AlbumItem.getNameFromInfo(getWpString("vwp_current_wp_info"));
    }

    /**
     * Cancels the task runner first, then each loader. The fields are nulled so the getters build
     * new ones.
     */
    public final void cleanupRcm() {
        getTaskRunner().cancel();
        FileLoader loader = fileLoader;
        if (loader != null) {
            loader.cancelScope();
            fileLoader = null;
        }
        RcmAppLoader appLoader = rcmAppLoader;
        if (appLoader != null) {
            appLoader.release();
            rcmAppLoader = null;
        }
        PhotoRcmChecker checker = photoRcmChecker;
        if (checker != null) {
            checker.cancel();
            photoRcmChecker = null;
        }
    }

    /**
     * The handler is already on the main thread, so runOnUiThread runs the work at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayerStateEvent event) {
        try {
            runOnUiThread(() -> onPlayerState(event));
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ErrorEvent event) {
        try {
            runOnMain(() -> onErrorEvent(event));
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        try {
            runOnMain(() -> syncCurrentAlbum());
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Skipped when no schedule is followed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateEvent event) {
        try {
            if (activeSchedules.nextRunTimes.isEmpty()) {
                return;
            }
            runOnMain(() -> onUpdateEvent(event));
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Resetting the album id makes the next syncCurrentAlbum see a change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResetEvent event) {
        try {
            currentAlbumId = -1L;
            runOnMain(() -> onServerCallback());
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Rows of the album picker dialog; setData swaps the albums and the callback together.
     */
    public class AlbumPickerAdapter extends RecyclerView.Adapter<AlbumViewHolder> {
        public ArrayList<Album> albums;
        public AlbumCallback<Album> callback;

        public AlbumPickerAdapter() {}

        /**
         * The position is read at click time, so a recycled holder picks the album now in its row.
         * The dialog closes after the choice.
         */
        private void onItemClick(AlbumViewHolder holder, View view) {
            try {
                AlbumCallback<Album> albumCallback = callback;
                if (albumCallback != null) {
                    albumCallback.onResult(getItem(holder.getAdapterPosition()));
                    Analytics.logCustomEvent(new AnalyticsEvent("Actions", "AddToAlbum"));
                }
                if (MainActivity.this.albumDialog != null) {
                    MainActivity.this.albumDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public Album getItem(int position) {
            return albums.get(position);
        }

        /**
         * The divider is hidden on the last row only.
         */
        @Override
        public void onBindViewHolder(AlbumViewHolder holder, int position) {
            Album album = getItem(position);
            ((AlbumRowBinding) holder.binding).txtName.setText(album.name);
            ((AlbumRowBinding) holder.binding).txtCount
                    .setText(MainActivity.this.getString(R.string.format_num_photo_album,
                    album.photoCount));
            ((AlbumRowBinding) holder.binding).divider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        }

        @Override
        public AlbumViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
            AlbumRowBinding itemBinding = AlbumRowBinding.inflate(LayoutInflater.from(MainActivity.this.getActivityContext()), group, false);
            AlbumViewHolder holder = new AlbumViewHolder(itemBinding);
            MainActivity.this.setClick(holder.itemView, view -> onItemClick(holder, view));
            return holder;
        }

        public void setData(ArrayList<Album> albums, AlbumCallback<Album> callback) {
            try {
                this.callback = callback;
                this.albums = albums;
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            ArrayList<Album> list = albums;
            return list != null ? list.size() : 0;
        }
    }
}
