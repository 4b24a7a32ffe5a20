/*
 * Shows one FolderItem video in a looping ExoPlayer and offers save and add-to-album actions.
 * onViewCreated reads the item from the arguments. bindEntity then plays a local copy from the
 * folder or temp area, or else shows a thumbnail and starts a download whose callback builds the
 * player later. Saving moves the temp file into the folder in the background, marks it downloaded
 * in AlbumDatabase and points the player at the new path. Non-premium users first pass an unlock
 * dialog whose reward resumes the same save. Lifecycle callbacks pause, resume or release the
 * shared player field.
 */
package viet.dev.apps.videowpchanger;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.File;

import viet.dev.apps.videowpchanger.app.MyApplication;

public class VideoDetailRcmFragment extends BaseFragment {

    public FolderItem videoEntity;
    /**
     * Stays null until preparePlayer runs, which happens only once a local file exists.
     */
    public ExoPlayer player;
    public VideoActions videoActions;
    public FragmentDetailVideoRcmBinding binding;

    /**
     * Arguments are attached only when non-null. Without an entity, onViewCreated closes the
     * fragment.
     */
    public static VideoDetailRcmFragment newInstance(Bundle args) {
        VideoDetailRcmFragment fragment = new VideoDetailRcmFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Uses the same key that onViewCreated reads and buildArguments writes.
     */
    public static VideoDetailRcmFragment newInstanceFromEntity(FolderItem videoEntity) {
        VideoDetailRcmFragment fragment = new VideoDetailRcmFragment();

        Bundle args = new Bundle();
        args.putSerializable("EXTRA_VIDEO_ENTITY", videoEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The pending download is cancelled by file name, and then the player is released. Any
        // failure is printed and swallowed.
        try {
            if (videoEntity != null) {
                mainActivity.cancelDownload(videoEntity.getFileName());
            }
            if (player != null) {
                player.release();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getPageType() {
        return 14;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_video_rcm;
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The entry is removed after reading, so a later view recreation of this instance keeps
        // the entity already held in the field.
        if (getArguments() != null && getArguments().containsKey("EXTRA_VIDEO_ENTITY")) {
            videoEntity = (FolderItem) getArguments().getSerializable("EXTRA_VIDEO_ENTITY");

            getArguments().remove("EXTRA_VIDEO_ENTITY");
        }

        // With no entity there is nothing to show, so the fragment closes and skips all binding.
        if (videoEntity == null) {
            close();
            return;
        }

        binding = FragmentDetailVideoRcmBinding.bind(view);
        setClickListener(binding.btnClose, v -> VideoDetailRcmFragment.this.onCloseClicked(v));

        // initVideoActions reads binding, so binding must be assigned first.
        initVideoActions();
        bindEntity(videoEntity);
    }

    private void onCloseClicked(View view) {
        close();
    }

    @Override
    public String getScreenName() {
        return "DetailVideoRcm";
    }

    @Override
    public boolean isAdEnabled() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (player != null) {
                player.pause();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Playback resumes only while no overlay is showing over the activity.
            if (player != null && !mainActivity.isOverlayShowing()) {
                player.play();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            // Hidden means paused and shown means playing. A null player throws
            // NullPointerException here, and the catch absorbs it.
            player.setPlayWhenReady(!hidden);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the action buttons to this fragment. Save calls runSaveFlow directly, add goes through
     * mainActivity.runAction before runAddFlow, and refresh redraws the actions for the current
     * entity.
     */
    public final void initVideoActions() {
        videoActions = new VideoActions(mainActivity, binding.actionsContainer, videoEntity, new VideoActions.Callback() {
            @Override
            public void onSave() {
                runSaveFlow();
            }

            @Override
            public void onAdd() {
                try {
                    mainActivity.runAction(() -> startAdd());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            private void startAdd() {
                runAddFlow();
            }

            @Override
            public void onRefresh() {
                try {
                    videoActions.refresh(mainActivity, videoEntity);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void runSaveFlow() {
        try {
            // checkReady returns true when the file is missing, so the flow stops after its toast.
            if (checkReady()) return;

            // An item that is already downloaded does nothing here. Otherwise premium users save
            // at once and other users must unlock first; neither path passes a completion.
            if (!videoEntity.isDownloaded()) {
                if (!mainActivity.checkStoragePermission()) return;

                if (mainActivity.isPremiumUser()) {
                    saveVideo(null);
                } else {
                    showUnlockDialog(null);
                }
                // Logged once permission passes, whether the save started or the unlock dialog
                // opened.
                Analytics.logPhotoRcmEvent(new AnalyticsEvent("PhotoRcmActSave", VideoUtils.getFileBaseName(videoEntity.getFileName())));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The sense is inverted: true means not ready. Ready means the file exists in either the
     * folder or the temp area.
     */
    public final boolean checkReady() {
        if (!mainActivity.fileExistsInFolder(videoEntity.getFileName()) && !mainActivity.tmpFileExists(videoEntity.getFileName())) {
            showToast(R.string.msg_video_not_ready);
            return true;
        }
        return false;
    }

    public final void runAddFlow() {
        try {
            if (checkReady()) return;

            // Final step shared by every branch: once the file is in the folder, the album picker
            // opens.
            final Completion completion = () -> VideoDetailRcmFragment.this.chooseAlbum();

            // Downloaded and already in the folder goes straight to the picker. Downloaded but
            // only in temp goes through saveVideo, which moves the file first. Not downloaded
            // needs permission and, for non-premium users, an unlock.
            if (videoEntity.isDownloaded()) {
                if (mainActivity.fileExistsInFolder(videoEntity.getFileName())) {
                    completion.onComplete();
                } else {
                    saveVideo(completion);
                }
            } else {
                if (!mainActivity.checkStoragePermission()) return;

                if (mainActivity.isPremiumUser()) {
                    saveVideo(completion);
                } else {
                    showUnlockDialog(completion);
                }
            }

            // analytics
            Analytics.logPhotoRcmEvent(new AnalyticsEvent(videoEntity.isDownloaded() ? "PhotoRcmActAddDLed" : "PhotoRcmActAdd", VideoUtils.getFileBaseName(videoEntity.getFileName())));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void preparePlayer(File playUri) {
        // Builds a new player and stores it in the field. Repeat-all loops the clip, and
        // playWhenReady starts false so nothing plays before the view is revealed.
        player = new ExoPlayer.Builder(mainActivity)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(mainActivity)).build();

        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.setPlayWhenReady(false);

        // Reaching STATE_READY swaps the loading view and thumbnail for the player view.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_READY) {
                    try {
                        showPlayerView();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // We'll set the playerView's player instance here since we initialized it here
        binding.playerView.setPlayer(player);

        prepareMediaSource(playUri);
    }

    public final void showPlayerView() {
        binding.playerView.setVisibility(View.VISIBLE);
        binding.loadingView.setVisibility(View.GONE);
        binding.imgThumbnail.setVisibility(View.GONE);
        // Autoplay starts only if the activity is not stopped and no overlay is showing. Otherwise
        // playback waits for onResume or onHiddenChanged.
        if (!mainActivity.isStopped() && !mainActivity.isOverlayShowing())
            player.setPlayWhenReady(true);
    }

    /**
     * setMediaSource replaces the current item, so saveVideo can call this on an existing player
     * to switch from the temp path to the folder path. "VideoWallpaper" is passed as the data
     * source factory's user agent.
     */
    public final void prepareMediaSource(File playUri) {
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(
                new DefaultDataSourceFactory(mainActivity, "VideoWallpaper")
        ).createMediaSource(MediaItem.fromUri(Uri.fromFile(playUri)));

        // Prepare the player with the source.
        player.setMediaSource(mediaSource);
        player.prepare();
    }

    public final void bindEntity(FolderItem entity) {
        // do all job here (both downloaded and not)
        if (mainActivity.fileExistsInFolder(entity.getFileName())) {
            // The folder copy is used before the temp copy. A download starts only when neither
            // copy exists.
            preparePlayer(mainActivity.getFileInFolder(entity.getFileName()));
        } else if (mainActivity.tmpFileExists(entity.getFileName())) {
            preparePlayer(mainActivity.getTmpFile(entity.getFileName()));
        } else {
            binding.imgThumbnail.setVisibility(View.VISIBLE);

            ImageLoader.load(binding.imgThumbnail, entity.urlThumb, null, null);

            // The download result can arrive after the view is gone, and onFileResolved checks for
            // that.
            mainActivity.downloadVideo(entity, (url, allComplete, file) -> {
                onFileResolved(url, allComplete, file);
            });
        }


        // non-premium users viewing a video that is not downloaded
        if (!entity.isDownloaded() && !mainActivity.isPremiumUser()) {
            // Each opening of a not-downloaded item by a non-premium user counts as one free use
            // when the app enables counting.
            if (MyApplication.isUsageCountEnabled()) {
                mainActivity.countFreeUsage();
            }
        }
    }

    private void onFileResolved(final String url, boolean allComplete, final File playUri) {
        try {
            // The result is dropped when getView() is null or the activity is missing or finishing.
            if (getView() == null || mainActivity == null || mainActivity.isFinishing()) {
                return;
            }

            // The player is built only when the download is complete and the file is on disk. Any
            // other result leaves the thumbnail showing.
            if (allComplete && playUri != null && playUri.exists()) {
                preparePlayer(playUri);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void chooseAlbum() {
        try {
            // saveToAlbum returns early on a null album.
            mainActivity.openAlbumPicker((data) -> VideoDetailRcmFragment.this.saveToAlbum(data));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void saveToAlbum(Album album) {
        if (album == null) return;

        try {
            //check already exist photo in album
            if (album.photoCount > 0) {
                // This lookup runs only for albums that already hold photos. A match shows a toast
                // and skips the add.
                AlbumDatabase.getInstance(mainActivity);
                if (AlbumDatabase.PhotoDao.photoExists(album.id, videoEntity.getFileName(), mainActivity.getFolderPath())) {
                    showToast(R.string.msg_already_add_to_album);
                    return;
                }
            }

            mainActivity.addPhotoToAlbumAsync(album, videoEntity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void saveVideo(final Completion completion) {
        try {
            // onResult hides this loading overlay on both success and failure.
            showLoading(getString(R.string.msg_saving_video), false);

            runAsync(new AsyncCallable<Boolean>() {
                @Override
                public Boolean runInBackground() {
                    try {
                        if (videoEntity == null) return Boolean.FALSE;

                        File original = new File(mainActivity.getFolderFile(), videoEntity.getFileName());
                        final File temp = new File(mainActivity.getTmpFolderFile(), videoEntity.getFileName());

                        // The temp copy is moved into the folder. The renameTo result is not
                        // checked; the exists check that follows decides whether the save
                        // continues.
                        if (temp.exists()) {
                            temp.renameTo(original);
                        }

                        if (original.exists()) {
                            AlbumDatabase.getInstance(mainActivity);

                            // The new download order is one past the current total. For example,
                            // with 4 downloads so far this item gets index 5.
                            int downloadOrder = mainActivity.getTotalDownloaded();
                            downloadOrder++;
                            // The in-memory entity is updated and the cached lists cleared only
                            // when the database update succeeds. A failed update returns FALSE
                            // even though the file has already moved.
                            if (AlbumDatabase.DataRcmDao.markDownloaded(videoEntity.id, downloadOrder, mainActivity.isPremiumUser())) {
                                videoEntity.downloaded = 1;
                                videoEntity.downloadIndex = downloadOrder;
                                videoEntity.savedByPremium = mainActivity.isPremiumUser() ? 1 : 0;

                                mainActivity.clearDownloadedLists();

                                mainActivity.countDownload(mainActivity.isPremiumUser());
                            } else {
                                return Boolean.FALSE;
                            }

                            return Boolean.TRUE;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    // Reached when the folder file is still missing or an exception was thrown.
                    return Boolean.FALSE;
                }

                @Override
                public void onResult(Boolean success) {
                    try {
                        mainActivity.hideProgress();

                        // success is boxed, so a null value counts as failure.
                        if (success != null && success) {
                            showToast(R.string.msg_saved_video);

                            // Points the player at the folder copy, because the temp file was
                            // renamed away.
                            File playUri = mainActivity.getFileInFolder(videoEntity.getFileName());
                            prepareMediaSource(playUri);

                            // The completion runs only after a successful save, so chooseAlbum
                            // finds the file in the folder.
                            if (completion != null)
                                completion.onComplete();

                            videoActions.refresh(mainActivity, videoEntity);
                        } else {
                            showToast(R.string.msg_has_error);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void showUnlockDialog(final Completion completion) {
        try {
            // When rewards are blocked, the message says unlocking is only available with premium.
            mainActivity.showLimitDialog(R.string.title_unlock_video, getString(mainActivity.isRewardBlocked() ? R.string.msg_notice_unlock_video_only_premium : R.string.msg_notice_unlock_video), false, "DetailVideoRcm",
                    new RewardCallback() {
                        @Override
                        public void onRewarded() {
                            // A reward continues into the same save and carries the completion, so
                            // an add flow still ends at the album picker.
                            saveVideo(completion);

                            Analytics.logPhotoRcmEvent(new AnalyticsEvent("PhotoRcmActUnlocked", VideoUtils.getFileBaseName(videoEntity.getFileName())));
                        }

                        @Override
                        public void onCancel() {
                            Analytics.logPhotoRcmEvent(new AnalyticsEvent("PhotoRcmActions", "CancelUnlock"));
                        }
                    });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void closeActivity() {
        if (mainActivity != null) {
            // Closing is handed to the activity. When there is no activity, nothing happens.
            mainActivity.showPhotoTypeWithFlag(-1, false);
        }
    }

    public void close() {
        closeActivity();
    }

    /**
     * Rebuilds the same Bundle that newInstanceFromEntity creates. Returns null when there is no
     * entity or an exception occurs.
     */
    public Bundle buildArguments() {
        try {
            // serialize data
            if (videoEntity != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("EXTRA_VIDEO_ENTITY", videoEntity);

                return bundle;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
