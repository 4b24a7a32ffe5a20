/*
 * Shows the files of one album folder in a grid, marks the photo that is the current wallpaper,
 * and lets the user start a tapped photo as wallpaper, re-sort the folder or reload it.
 * onViewCreated reads the album and scroll state from the arguments, then fills the adapter from
 * the activity's PhotoCache or asks the activity to load files and waits for onComplete. A tap
 * stores selectedPosition, onPrimaryAction may defer it, and startSelectedPhoto either posts the
 * photo to a running wallpaper or records waitingPosition for openPendingPhoto. Player events
 * refresh the highlight and post the success or error message through the shared handler.
 */
package viet.dev.apps.videowpchanger;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

public class EditOneFolderFragment extends BaseFragment
        implements Completion {


    /**
     * Only position is stored; offset and waiting photo are absent, so onViewCreated defaults them
     * to 0 and -1.
     */
    public static EditOneFolderFragment newInstance(Album albumLive,
                                                    int currentPosition) {
        EditOneFolderFragment fragment = new EditOneFolderFragment();
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_ALBUM_LIVE", albumLive);
        args.putInt("extraCurrentPosition", currentPosition);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Takes a Bundle written by saveState; with null state no arguments are set, so a fresh
     * fragment finds no album in onViewCreated and closes the editor.
     */
    public static EditOneFolderFragment newInstance(Bundle state) {
        EditOneFolderFragment fragment = new EditOneFolderFragment();
        if (state != null) {
            fragment.setArguments(state);
        }
        return fragment;
    }

    public Album album;
    public EditAlbumBinding binding;
    public ActionPopup popup;
    public PhotoGridAdapter photoAdapter;
    public int highlightIndex = -1;

    public String currentPath;
    public SortMenu sortMenu;

    /**
     * Scroll state to apply when an asynchronous load reaches onComplete; a pendingPosition of -1
     * there means locate the current wallpaper instead.
     */
    public int pendingPosition;
    public int pendingOffset;

    /**
     * The 50 in the first pair is the same code onPrimaryAction passes to startAction.
     */
    public final ActionPair[] actionPairs = new ActionPair[]{
            new ActionPair(50, 55),
            new ActionPair(51, 56),
            new ActionPair(52, 57)
    };

    /**
     * The runnables are kept in fields so removeCallbacks can cancel a queued post before
     * reposting, so several quick events show one message.
     */
    public Handler handler = new Handler();
    public Runnable loadErrorRunnable = () -> onLoadError();
    public Runnable loadSuccessRunnable = () -> onLoadSuccess();

    /**
     * Set while a tapped photo waits for the wallpaper to start; saveState keeps waitingPosition
     * only while photoOpenPending is also set.
     */
    public boolean photoOpenPending = false;
    public boolean setAsWallpaperPending = false;
    /**
     * Adapter position of the last tapped photo, -1 when none; startSelectedPhoto resets it once
     * the photo is handled.
     */
    public int selectedPosition = -1;
    public int waitingPosition = -1;

    @Override
    public String getScreenName() {
        return "EditOneFolder";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_album;
    }

    private void onLoadError() {
        showMessage(getString(R.string.load_photo_error), true);
    }

    private void onLoadSuccess() {
        showToast(R.string.load_photo_success);
    }

    private void onBackClick(View v) {
        dismissPopup();
        closeEditor();
    }

    private void onRefreshClick(View v) {
        dismissPopup();
        reloadAlbum();
    }

    private void onSortClick(View v) {
        dismissPopup();
        showSortMenu();
    }

    @Override
    public int getPageType() {
        return 6;
    }

    /**
     * If startAction returns true, the start is deferred and resumes later through
     * onActionResult.
     */
    public final void onPrimaryAction() {
        try {
            // Taps that arrive before the adapter exists are ignored.
            if (photoAdapter == null) {
                return;
            }
            if (startAction(0, 50)) {
                return;
            }
            // No deferral was needed, so the photo starts right away.
            photoAdapter.startSelectedPhoto();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Resumes a start deferred by onPrimaryAction; indexAction is not read, so every action pair
     * ends in the same start.
     */
    @Override
    public void onActionResult(int indexAction) {
        startSelectedPhotoSafely();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = EditAlbumBinding.bind(view);

        int currentPosition = 0;
        int currentOffset = 0;
        waitingPosition = -1;


        // Each key is removed once read, so a later view creation on this same instance keeps the
        // album field but opens at position 0 with no waiting photo.
        if (getArguments() != null && getArguments().containsKey("EXTRA_ALBUM_LIVE")) {
            album = (Album) getArguments().getSerializable("EXTRA_ALBUM_LIVE");
            getArguments().remove("EXTRA_ALBUM_LIVE");
            if (getArguments().containsKey("extraCurrentPosition")) {
                currentPosition = getArguments().getInt("extraCurrentPosition");
                getArguments().remove("extraCurrentPosition");
            }
            if (getArguments().containsKey("extraCurrentOffset")) {
                currentOffset = getArguments().getInt("extraCurrentOffset");
                getArguments().remove("extraCurrentOffset");
            }
            if (getArguments().containsKey("extraPosWaiting")) {
                waitingPosition = getArguments().getInt("extraPosWaiting", -1);
                getArguments().remove("extraPosWaiting");
            }
        }

        if (album == null) {
            closeEditor();
            return;
        }

        // Long folder paths keep their end visible
        binding.titleText.setEllipsize(TextUtils.TruncateAt.START);
        binding.addButton.setVisibility(View.GONE);
        binding.deleteButton.setVisibility(View.GONE);
        binding.sortButton.setVisibility(View.VISIBLE);
        binding.refreshButton.setVisibility(View.VISIBLE);
        binding.selectModeToggle.setVisibility(View.GONE);
        binding.footerView.setVisibility(View.GONE);
        binding.tutorialText.setText(R.string.album_empty);

        // The grid is set up before the adapter is built because the PhotoGridAdapter constructor
        // uses binding.recyclerView.
        BaseGridAdapter.setup(mainActivity, binding.recyclerView, null);
        photoAdapter = new PhotoGridAdapter();
        binding.recyclerView.setAdapter(photoAdapter);

        setClickListener(binding.backButton, v -> onBackClick(v));
        binding.titleText.setText(VideoUtils.getFolderDisplayPath(album.name, mainActivity.getFolderPath()));


        setClickListener(binding.refreshButton, v -> onRefreshClick(v));
        initPopup(view);
        setClickListener(binding.sortButton, v -> onSortClick(v));

        // Must run before any item binds, since isHighlighted compares file names against
        // currentPath.
        updatePath();

        PhotoCache cache = mainActivity.getAlbumCache(album.name);
        // A matching cache sorted another way is reloaded sorted through loadOneFolderFiles and
        // onComplete; a cache with the right sort is shown directly at the saved position; with no
        // usable cache the album details are loaded and onComplete fills the grid.
        if (cache != null && cache.items != null && cache.matches(album.name)) {
            if (cache.sortMode != album.sortType) {
                // Cached list was sorted differently, sort it again
                showLoading(getString(R.string.msg_loading), false);
                this.pendingPosition = currentPosition;
                this.pendingOffset = currentOffset;
                mainActivity.loadOneFolderFiles(album, this);
            } else {
                // -1 asks to open at the current wallpaper rather than a saved position, so
                // loadAlbumItems searches for it first.
                if (currentPosition == -1) {
                    showLoading(getString(R.string.msg_loading), false);
                    pendingOffset = currentOffset;
                    loadAlbumItems(cache.items);
                } else {
                    photoAdapter.setAlbumItems(cache.items,
                            currentPosition,
                            currentOffset);
                }
            }
        } else {
            showLoading(getString(R.string.msg_loading), false);
            this.pendingPosition = currentPosition;
            this.pendingOffset = currentOffset;
            mainActivity.loadAlbumDetails(album, this);
        }

    }

    public final void updateCountLabel() {
        try {
            // Guards against calls after the view is gone, since the label belongs to the view.
            if (mainActivity == null || getView() == null) {
                return;
            }
            binding.emptyView.setVisibility(photoAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            binding.countText.setText(getString(R.string.format_num_photo_album,
                    photoAdapter.getItemCount()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The background step finds the first item whose fileName equals currentPath and passes its
     * index through the PhotoCache constructor; onResult reads it back from cache.sortMode.
     * Example: items a.mp4, b.mp4, c.mp4 with currentPath c.mp4 give index 2, so the grid scrolls
     * to 2 with pendingOffset; no match or a null currentPath gives 0.
     */
    public final void loadAlbumItems(ArrayList<AlbumItem> items) {

        try {
            runAsync(items, new AsyncFunction<ArrayList<AlbumItem>, PhotoCache>() {

                        // Finds the position of the current wallpaper in the list
                        @Override
                        public PhotoCache runInBackground(ArrayList<AlbumItem> items) {
                            try {
                                int index = 0;
                                if (items != null) {
                                    for (AlbumItem photoFile : items) {
                                        if (photoFile.fileName.equals(currentPath)) {
                                            return new PhotoCache(items, index, 0L);
                                        }
                                        index += 1;
                                    }
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            return new PhotoCache(items, 0,
                                    0L);
                        }

                        @Override
                        public void onResult(PhotoCache cache) {
                            try {

                                ArrayList<AlbumItem> items = null;
                                int index = 0;
                                if (cache != null && cache.items != null) {
                                    items = cache.items;
                                    index = cache.sortMode;
                                } else {
                                    // The background step returned no list, so the activity's
                                    // cached list for this album is used instead.
                                    items = mainActivity.getPhotosInCache(album.name);
                                }

                                if (items != null) {
                                    photoAdapter.setAlbumItems(items,
                                            index,
                                            pendingOffset);
                                } else {
                                    // Nothing to show: only the empty view and count are
                                    // refreshed.
                                    updateCountLabel();
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            // Runs even after an exception, so the loading indicator started by
                            // the caller is always closed here.
                            hideLoading();
                        }


                    });

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public class PhotoGridAdapter extends BaseGridAdapter<AlbumItem> {

        /**
         * Position of the current wallpaper, found lazily while binding; -1 until found.
         */
        public int highlighted = -1;

        public PhotoGridAdapter() {
            super(mainActivity, binding.recyclerView, false, false);
        }

        /**
         * The first bound item whose file name equals currentPath claims the highlight; after that
         * only that position returns true, until setAlbumItems or refreshHighlight resets
         * highlighted to -1.
         */
        public final boolean isHighlighted(AlbumItem photoFile, int position) {
            if (highlighted == -1) {
                if (photoFile.fileName.equals(currentPath)) {
                    highlighted = position;
                }
            }
            return highlighted == position;

        }

        @Override
        public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
            PhotoViewHolder holder = new PhotoViewHolder(ItemPhotoBinding.inflate(LayoutInflater.from(mainActivity), parent, false));

            // The position is read at click time through getAdapterPosition, so one listener per
            // holder stays right after rebinding.
            setClickListener(((ItemPhotoBinding) holder.binding).clickArea, v -> {
                onItemClick(holder, v);
            });
            return holder;
        }

        @Override
        public void bindHolder(RecyclerView.ViewHolder holder, int position) {
            bindPhoto((PhotoViewHolder) holder, position);
        }

        public final void bindPhoto(final PhotoViewHolder holder, int position) {

            try {

                AlbumItem photoFile = getItem(position);

                File imageFile = photoFile.getFile();
                // A file missing from disk shows the not_found drawable instead.
                ImageLoader.load(((ItemPhotoBinding) holder.binding).imageView,
                        !imageFile.exists() ? R.drawable.not_found : imageFile,
                        imageOptions);


                ((ItemPhotoBinding) holder.binding).currentIndicator.setVisibility(isHighlighted(photoFile,
                        position) ? View.VISIBLE : View.GONE);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        public void setAlbumItems(ArrayList<AlbumItem> items,
                                  int currentPosition, int currentOffset) {
            try {


                // The adapter keeps its own copy, so later additions or removals on the caller's
                // list do not change the grid.
                this.items = new ArrayList<>();
                this.items.addAll(items);
                // Cleared so the next binds search for the current wallpaper again.
                highlighted = -1;
                notifyDataSetChanged();
                updateCountLabel();
                // A position past the end or equal to 0 scrolls to the top; a nonzero offset
                // restores the exact pixel spot, e.g. position 12 with offset -40 calls
                // scrollToPositionWithOffset(12, -40); a positive position with offset 0 scrolls
                // after a 50 ms post.
                if (currentPosition < getItemCount()) {
                    if (currentOffset != 0) {
                        ((GridLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(currentPosition, currentOffset);
                    } else if (currentPosition > 0) {
                        binding.recyclerView.postDelayed(() -> scrollTo(currentPosition), 50);
                    } else {
                        binding.recyclerView.scrollToPosition(0);
                    }
                } else {
                    binding.recyclerView.scrollToPosition(0);
                }

                // A photo chosen while the wallpaper was off is opened once the list is filled and
                // the wallpaper is running.
                if (waitingPosition != -1
                        && mainActivity.isWallpaperActive) {
                    openPendingPhoto();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void scrollTo(int pos) {
            try {
                binding.recyclerView.scrollToPosition(pos);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        public void startSelectedPhoto() {


            if (selectedPosition == -1) {
                return;
            }

            try {
                // With the wallpaper running and this album current, the photo is posted directly;
                // for another album the dialog asks first, and selectedPosition is left set so the
                // retry from its OK button still finds the photo.
                if (mainActivity.isWallpaperActive) {
                    if (mainActivity.isCurrentAlbum(album.id)) {
                        showLoading(getString(R.string.msg_loading_photo), false);
                        AlbumItem item = getItem(selectedPosition);
                        setAsWallpaperPending = true;
                        mainActivity.postPhotoEvent(item, item.index);
                        Analytics.logCustomEvent(
                                new AnalyticsEvent("Actions", "EditOneFolder_StartNow"));
                        selectedPosition = -1;
                        return;
                    }
                    showActiveAlbumDialog();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            // The wallpaper is not running yet: remember the photo and open it once it starts
            try {
                waitingPosition = selectedPosition;
                selectedPosition = -1;
                AlbumItem item = getItem(waitingPosition);
                photoOpenPending = true;
                mainActivity.setWallpaperPhoto(album.id, item, item.index, true);

                Analytics.logCustomEvent(
                        new AnalyticsEvent("Actions", "EditOneFolder_StartNow"));
            } catch (Throwable e) {
                // Both pending flags are cleared on failure so neither saveState nor setAlbumItems
                // tries to open the photo later.
                try {
                    e.printStackTrace();
                    photoOpenPending = false;
                    waitingPosition = -1;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

        }

        private void onItemClick(PhotoViewHolder holder, View v) {
            try {
                // The position is stored before onPrimaryAction, which reads it through
                // startSelectedPhoto.
                selectedPosition = holder.getAdapterPosition();
                onPrimaryAction();
                dismissPopup();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        /**
         * Redraws the old highlighted item to drop its indicator, then scans from one screenful
         * above the first visible item for up to two screenfuls and redraws the first match.
         * Example: first visible 30 with 12 children gives from 18 and up to 24 checks, items 18
         * to 41. Anything not found stays at -1 and is picked up when it binds.
         */
        public void refreshHighlight() {
            try {
                if (highlighted != -1) {
                    notifyItemChanged(highlighted);

                }
                highlighted = -1;

                // Looks for the new current photo around the visible range
                int first = ((GridLayoutManager) binding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int total = binding.recyclerView.getChildCount();
                int highCount = total * 2;

                int from = Math.max(0, first - total);
                int to = Math.min(items.size() - from, highCount);

                for (int i = 0; i < to; i++) {

                    if (isHighlighted(items.get(from), from)) {
                        notifyItemChanged(from);
                        break;
                    }
                    from += 1;

                }

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public final void showActiveAlbumDialog() {
        // OK makes this album the target, stores a preference and retries the start; Cancel does
        // nothing and leaves selectedPosition set.
        showConfirmDialog(getString(R.string.msg_active_album),
                getString(R.string.btn_cancel),
                getString(R.string.btn_ok), new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        try {
                            mainActivity.setTargetAlbumPhotos(album);
                            mainActivity.putString("vwp_one_folder_installed", "");
                            photoAdapter.startSelectedPhoto();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    public final void updatePath() {
        try {
            // Items are compared by file name, so the full path is reduced to its name; on failure
            // currentPath keeps its old value.
            currentPath = VideoUtils.getFileNameFromPath(album.currentPath);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after loadOneFolderFiles or loadAlbumDetails fills the activity cache for this album.
     */
    @Override
    public void onComplete() {
        try {
            ArrayList<AlbumItem> items = mainActivity.getPhotosInCache(album.name);
            if (items != null) {
                if (pendingPosition == -1) {
                    // Returns early because loadAlbumItems hides the loading indicator itself once
                    // its background step ends.
                    loadAlbumItems(items);
                    return;
                }
                photoAdapter.setAlbumItems(items,
                        pendingPosition,
                        pendingOffset);
            } else {
                updateCountLabel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        hideLoading();
    }

    public void onSortSelected(int sortType) {
        try {
            if (mainActivity == null
                    || photoAdapter == null
                    || album == null) {
                return;
            }
            // Picking the current sort again, or any pick while closing, does nothing.
            if (sortType == album.sortType) return;
            if (isClosing()) return;
            showLoading(getString(R.string.msg_loading), false);

            // The new sort is saved on the album and in the database, then the grid is cleared and
            // refilled from the top.
            album.sortType = sortType;
            AlbumDatabase.getInstance(mainActivity);
            AlbumDatabase.AlbumDao.updateSortType(album.id,
                    sortType);

            photoAdapter.clear();
            this.pendingPosition = 0;
            this.pendingOffset = 0;
            mainActivity.loadOneFolderFiles(album, this);
            Analytics.logEventWithOptionalSuffix("ChangeSortType",
                    false, true,
                    new AnalyticsEvent("OtherActions", "EF_" + sortType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showSortMenu() {
        try {
            // Built once and reused; the choice goes to onSortSelected.
            if (sortMenu == null) {
                sortMenu = new SortMenu();
            }
            sortMenu.show(mainActivity, binding.sortButton,
                    album.sortType,
                    sortType -> onSortSelected(sortType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like a sort change but reloads through loadAlbumDetails and returns to the top of the grid.
     */
    public final void reloadAlbum() {
        try {
            if (mainActivity == null
                    || photoAdapter == null) {
                return;
            }
            if (isClosing()) return;
            showLoading(getString(R.string.msg_loading), false);
            photoAdapter.clear();
            this.pendingPosition = 0;
            this.pendingOffset = 0;
            mainActivity.loadAlbumDetails(album, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public ActionPair[] getActionPairs() {
        return actionPairs;
    }


    public void onPlayerStateChanged(PlayerStateEvent event) {

        try {
            // The loading indicator is closed only when this fragment started the change.
            if (setAsWallpaperPending) {
                hideLoading();
            }
            if (event.isSuccess()

                    && album != null) {


                if (mainActivity.isCurrentAlbum(album.id)) {

                    // The success message appears only when this fragment's own request succeeded;
                    // other successes just move the highlight.
                    refreshAlbumState(setAsWallpaperPending && event.isRequested());

                }

            } else {
                // A failed request of this fragment clears the flag and posts the error after 50
                // ms, dropping any earlier queued error.
                if (setAsWallpaperPending
                        && event.isRequested()) {
                    setAsWallpaperPending = false;
                    handler.removeCallbacks(loadErrorRunnable);
                    handler.postDelayed(loadErrorRunnable, 50);


                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * Used by onActionResult; the catch also covers a photoAdapter that is null.
     */
    public final void startSelectedPhotoSafely() {
        try {
            photoAdapter.startSelectedPhoto();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes the same keys onViewCreated reads. The offset is the first child's top minus the top
     * padding, e.g. top 8 with padding 16 gives -8, which scrollToPositionWithOffset puts back in
     * place. Returns null on failure.
     */
    public Bundle saveState() {
        try {
            Bundle state = new Bundle();
            state.putSerializable("EXTRA_ALBUM_LIVE",
                    album);
            state.putInt("extraCurrentPosition",
                    ((GridLayoutManager) binding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
            int offset = 0;
            try {
                View firstVisibleView =
                        binding.recyclerView.getChildAt(0);
                if (firstVisibleView != null) {
                    offset = firstVisibleView.getTop() - binding.recyclerView.getPaddingTop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            state.putInt("extraCurrentOffset", offset);
            // The waiting photo is saved only while it is still pending.
            if (photoOpenPending
                    && waitingPosition != -1) {
                state.putInt("extraPosWaiting", waitingPosition);
            }

            return state;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void openPendingPhoto() {

        try {

            if (photoAdapter != null
                    && waitingPosition != -1
                    && album != null) {

                // Pending state is cleared first so another setAlbumItems does not open the photo
                // twice.
                waitingPosition = -1;
                photoOpenPending = false;
                showLoading(getString(R.string.msg_loading_photo), false);

                mainActivity.setTargetAlbumPhotos(album);
                refreshAlbumState(true);
                // hideLoading is passed as the callback, so the loading indicator stays up until
                // the wallpaper is applied.
                mainActivity.applyAlbumWallpaper(album, true, this::hideLoading);

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public final void refreshAlbumState(boolean showCompleted) {

        // Copies the current wallpaper index and name from the activity into the album, then
        // recomputes currentPath before the highlight moves.
        album.currentIndex = mainActivity.getInt("vwp_current_id_wp");

        album.currentPath = mainActivity.getCurrentWallpaperName();

        updatePath();

        if (photoAdapter != null) {
            photoAdapter.refreshHighlight();

        }


        if (showCompleted) {
            if (setAsWallpaperPending) {
                setAsWallpaperPending = false;
            }
            // Any queued success message is dropped so one toast shows per change.
            handler.removeCallbacks(loadSuccessRunnable);
            handler.postDelayed(loadSuccessRunnable, 50);


        }


    }

    public void closeEditor() {
        // Does nothing once the fragment is detached from its activity.
        if (mainActivity != null) {
            mainActivity.showHomeDefault();
        }
    }

    public final void initPopup(View anchor) {
        // The popup's item count follows the adapter; its show and hide callbacks do nothing.
        popup = new ActionPopup(mainActivity, anchor, binding.recyclerView, new ActionPopup.Callback() {

            @Override
            public void onHidden() {

            }

            @Override
            public void onShown() {

            }

            @Override
            public int getItemCount() {
                return photoAdapter.getItemCount();
            }
        });
    }

    public final void dismissPopup() {
        try {
            if (popup != null) {
                popup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        try {
            if (handler != null) {
                // Drops queued runnables, which call getString and would throw once the fragment
                // is detached.
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A fragment that is closing returns to the home screen.
        if (isClosing()) {
            closeEditor();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The sort menu is closed so it does not outlive the visible screen.
        dismissSortMenu();
    }

    public final void dismissSortMenu() {
        try {
            if (sortMenu != null) {
                sortMenu.dismiss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
