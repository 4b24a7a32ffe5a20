/*
 * Shows the user's folder albums in a RecyclerView and lets the user add, open, start, advance and
 * delete them, keeping each row in step with the wallpaper's state. onViewCreated fills the
 * adapter from mainActivity's album list. When that list is not loaded yet (count -1), it parks
 * the scroll position and pending row in fields for onAlbumsLoaded. saveState captures the first
 * visible row, its offset and any selected row, and newInstance hands that bundle back under
 * "EXTRA_SAVE_INSTANCE_STATE". Row buttons call startAction first and do the work directly only
 * when it returns false, with onActionResult mapping the paired ids back. isLoading is set when a
 * next-photo or start-album event is posted and is cleared by onLoadFinished, which reports
 * failures through loadErrorRunnable on handler.
 */
package viet.dev.apps.videowpchanger;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class OneFolderFragment extends BaseFragment implements AlbumListener {
    public AlbumAdapter albumAdapter;
    public FragmentAlbumBinding binding;
    /**
     * savedPosition and savedOffset hold the restored scroll state only while albums are still
     * loading, so onAlbumsLoaded can reapply it.
     */
    public int savedPosition;
    public int savedOffset;
    /**
     * Row waiting to be started, or -1 for none; onAlbumsLoaded passes it to setAlbums and then
     * resets it to -1.
     */
    public int pendingWaitPosition = -1;
    public OptionsMenuBinding optionsBinding;
    public Dialog optionsDialog;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment;
     * onDestroyView removes every pending callback on it.
     */
    public Handler handler = new Handler();
    public Runnable loadErrorRunnable = () -> showMessage(getString(R.string.load_photo_error), true);
    /**
     * True from posting a NextPhotoEvent or StartAlbumEvent until onLoadFinished handles the
     * resulting PlayerStateEvent.
     */
    public boolean isLoading = false;

    /**
     * The first id of each pair is the one a handler passes to startAction. The second is the
     * id onActionResult turns into the same work: 31/36 select, 32/38 next, 30/35 folder
     * picker, 34/40 open.
     */
    public final ActionPair[] actionRanges = new ActionPair[]{
            new ActionPair(31, 36), new ActionPair(32, 38), new ActionPair(30, 35), new ActionPair(34, 40)
    };

    /**
     * With a null extra no arguments are set, so onViewCreated restores nothing and starts at the
     * top.
     */
    public static OneFolderFragment newInstance(Bundle extra) {
        OneFolderFragment fragment = new OneFolderFragment();
        if (extra != null) {
            Bundle bundle = new Bundle();
            bundle.putBundle("EXTRA_SAVE_INSTANCE_STATE", extra);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // Removing all handler callbacks keeps a pending loadErrorRunnable from showing a message
        // after the view is gone. The dialog field is nulled only when it was showing; a hidden
        // dialog is kept and reused by showOptionsDialog.
        try {
            if (optionsDialog != null && optionsDialog.isShowing()) {
                optionsDialog.dismiss();
                optionsDialog = null;
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception ignored) {
        }
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_album;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentAlbumBinding.bind(view);
        binding.tvTutorial.setText(R.string.desc_one_folder);
        binding.rvAlbum.setLayoutManager(new LinearLayoutManager(mainActivity));
        albumAdapter = new AlbumAdapter();
        binding.rvAlbum.setAdapter(albumAdapter);
        // The add button opens the options dialog rather than adding an album directly.
        setClickListener(binding.btnAdd, v -> onAddAlbumClick(v));
        int firstPosition = 0;
        int offset = 0;
        int posWaitingUpdate = -1;
        if (getArguments() != null && getArguments().containsKey("EXTRA_SAVE_INSTANCE_STATE")) {
            Bundle savedState = getArguments().getBundle("EXTRA_SAVE_INSTANCE_STATE");
            if (savedState != null) {
                firstPosition = savedState.getInt("extraCurrentPosition", 0);
                offset = savedState.getInt("extraCurrentOffset", 0);
                // extraPosWaiting is only written by saveState when a row is selected, so its
                // absence leaves -1.
                if (savedState.containsKey("extraPosWaiting")) {
                    posWaitingUpdate = savedState.getInt("extraPosWaiting", -1);
                }
                // Removing the key makes the restore one-shot, so a later onViewCreated on the
                // same arguments starts from the top.
                getArguments().remove("EXTRA_SAVE_INSTANCE_STATE");
            }
        }
        // -1 parks the state in fields for onAlbumsLoaded. 0 shows the empty view. Any other
        // count fills the list now.
        int albumCount = mainActivity.getOtherAlbumCount();
        if (albumCount == -1) {
            // Albums are not loaded yet; keep the state until onAlbumsLoaded is called
            savedPosition = firstPosition;
            savedOffset = offset;
            pendingWaitPosition = posWaitingUpdate;
            mainActivity.loadInitialData("OneFolder");
        } else if (albumCount > 0) {
            albumAdapter.setAlbums(mainActivity.getOtherAlbums(), posWaitingUpdate);
            // Position 0 with offset 0 is already the top, so scrolling is skipped in that case.
            if (firstPosition > 0 || offset != 0) {
                try {
                    ((LinearLayoutManager) binding.rvAlbum.getLayoutManager()).scrollToPositionWithOffset(firstPosition, offset);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        } else {
            updateEmptyView();
        }
    }

    private void onAddAlbumClick(View view) {
        try {
            // A true result from isActivityBusy stops every action in this fragment before any
            // work is done.
            if (isActivityBusy()) {
                return;
            }
            showOptionsDialog();
            if (albumAdapter != null) {
                // Clearing the selection drops any row still waiting to start once the user turns
                // to adding an album.
                albumAdapter.clearSelection();
            }
            Analytics.logCustomEvent(new AnalyticsEvent("Actions", "OneFolderAddAlbum"));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void openOneFolder(Album album) {
        if (mainActivity == null) {
            return;
        }
        mainActivity.openOneFolder(album);
    }

    /**
     * The dialog is dismissed before the folder picker flow starts so both are not shown at once.
     */
    private void onAddOptionClick(View view) {
        if (optionsDialog != null) {
            optionsDialog.dismiss();
        }
        requestSelectFolder();
    }

    public final void requestSelectFolder() {
        // Position 0 is passed because this action is not tied to a row. Its paired id 35 runs
        // openSelectFolder.
        if (startAction(0, 30)) {
            return;
        }
        openSelectFolder();
    }

    /**
     * The recommend option adds the downloaded-videos folder as an album instead of opening the
     * folder picker.
     */
    private void onRecommendOptionClick(View view) {
        if (optionsDialog != null) {
            optionsDialog.dismiss();
        }
        selectFolderForDownload();
    }

    private void onCancelOptionClick(View view) {
        if (optionsDialog != null) {
            optionsDialog.dismiss();
        }
    }

    /**
     * With isReset true, position and offset are stored as 0 so the restored list starts at the
     * top, but a selected row is still kept. Any exception returns null, and newInstance then sets
     * no arguments.
     */
    public Bundle saveState(boolean isReset) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("extraCurrentPosition", isReset ? 0 : getFirstVisiblePosition());
            bundle.putInt("extraCurrentOffset", isReset ? 0 : getFirstVisibleOffset());
            if (albumAdapter != null && albumAdapter.getSelectedPosition() != -1) {
                bundle.putInt("extraPosWaiting", albumAdapter.getSelectedPosition());
            }
            return bundle;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Prefers the first entry of the activity's in-memory downloaded list and falls back to the
     * database lookup by getMaxPhotoType. It returns null when nothing is found or an exception is
     * thrown.
     */
    public final String getFirstDownloadedName() {
        try {
            if (mainActivity.getDownloadedListSize() > 0) {
                return mainActivity.getDownloadedList().get(0).getFileName();
            }
            AlbumDatabase.getInstance(mainActivity);
            return AlbumDatabase.DataRcmDao.getDownloadedName(mainActivity.getMaxPhotoType());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    public final void openSelectFolder() {
        try {
            if (mainActivity == null) {
                return;
            }
            if (isActivityBusy()) {
                return;
            }
            mainActivity.showSelectFolder();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Every caller treats true as "stop here"; the value comes from mainActivity.requestPremium
     * with this screen's tag.
     */
    public final boolean isActivityBusy() {
        return mainActivity.requestPremium(true, true, "OneFolder");
    }

    @Override
    public boolean shouldRetainInstance() {
        return true;
    }

    @Override
    public void onWallpaperActiveChanged(boolean isActive) {
        updateSelection(isActive);
    }

    @Override
    public void onPlayerStateChanged(PlayerStateEvent event) {
        onLoadFinished(event);
    }

    /**
     * An album that is not a sort album only rebinds row 0. A sort album is moved to the top only
     * when needScroll is false; otherwise nothing changes here.
     */
    @Override
    public void onAlbumUpdated(Album album, int position, boolean needScroll) {
        try {
            if (albumAdapter != null && albumAdapter.getItemCount() > 0) {
                if (!album.isSortAlbum()) {
                    albumAdapter.notifyItemChanged(0);
                } else if (!needScroll) {
                    albumAdapter.moveToTop(album, position);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized together with updateSelection, so the two never interleave on the adapter. On
     * success, the loading overlay is hidden and the top row is refreshed when it is the current
     * album.
     */
    public synchronized void onLoadFinished(PlayerStateEvent onStateChanged) {
        try {
            if (isLoading) {
                hideLoading();
            }
            if (onStateChanged.isSuccess()) {
                if (albumAdapter != null && albumAdapter.getItemCount() > 0) {
                    Album album = albumAdapter.getItem(0);
                    if (album != null && mainActivity.isCurrentAlbum(album.id)) {
                        // Copies the activity's current index and wallpaper name into the row-0
                        // album, so bindAlbum loads the new photo as its thumbnail.
                        album.currentIndex = mainActivity.getInt("vwp_current_id_wp");
                        album.currentPath = mainActivity.getCurrentWallpaperName();
                        albumAdapter.notifyItemChanged(0);
                    }
                }
                if (isLoading) {
                    isLoading = false;
                }
            } else if (isLoading && onStateChanged.isRequested()) {
                isLoading = false;
                handler.removeCallbacks(loadErrorRunnable);
                handler.postDelayed(loadErrorRunnable, 50L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With isActive true, a row remembered by playAlbumAt while the wallpaper was off is now
     * loaded and opened. With isActive false, row 0 is rebound if it is the current album, so
     * bindAlbum switches it back to the normal background and play button.
     */
    public synchronized void updateSelection(boolean isActive) {
        try {
            if (isActive) {
                if (albumAdapter != null && albumAdapter.getSelectedPosition() != -1) {
                    albumAdapter.loadAndOpen(albumAdapter.getSelectedPosition());
                }
            } else if (albumAdapter != null && albumAdapter.getItemCount() > 0) {
                Album album = albumAdapter.getItem(0);
                if (album != null && mainActivity.isCurrentAlbum(album.id)) {
                    albumAdapter.notifyItemChanged(0);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Called after every change to the adapter's item count, so the empty view matches the list.
     */
    public final void updateEmptyView() {
        if (albumAdapter.getItemCount() > 0) {
            binding.layoutEmpty.setVisibility(View.GONE);
        } else {
            binding.layoutEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns 0 if the cast or lookup throws. With no rows, LinearLayoutManager reports
     * RecyclerView.NO_POSITION (-1), which saveState then stores.
     */
    public int getFirstVisiblePosition() {
        int position = 0;
        try {
            position = ((LinearLayoutManager) binding.rvAlbum.getLayoutManager()).findFirstVisibleItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return position;
    }

    /**
     * The offset is the first child's top relative to the padded edge. For example, a row whose
     * top is at -45 with top padding 0 yields -45, which scrollToPositionWithOffset later
     * reapplies.
     */
    public int getFirstVisibleOffset() {
        int offset = 0;
        try {
            View child = binding.rvAlbum.getChildAt(0);
            if (child != null) {
                offset = child.getTop() - binding.rvAlbum.getPaddingTop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return offset;
    }

    /**
     * Returns early when onViewCreated already filled the adapter, so a late callback does not
     * reset the list or scroll position.
     */
    @Override
    public void onAlbumsLoaded() {
        try {
            if (albumAdapter != null && albumAdapter.getItemCount() > 0) {
                return;
            }
            int count = mainActivity.getOtherAlbumCount();
            if (count > 0) {
                albumAdapter.setAlbums(mainActivity.getOtherAlbums(), pendingWaitPosition);
                pendingWaitPosition = -1;
                int position = savedPosition;
                int offset = savedOffset;
                if (position > 0 || offset != 0) {
                    ((LinearLayoutManager) binding.rvAlbum.getLayoutManager()).scrollToPositionWithOffset(position, offset);
                }
            } else {
                updateEmptyView();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new album for the activity's download folder, with its current path set to that
     * folder plus "/" plus the first downloaded file name. It stops with a toast when nothing has
     * been downloaded.
     */
    public final void selectFolderForDownload() {
        try {
            if (mainActivity == null) {
                return;
            }
            if (isActivityBusy()) {
                return;
            }
            int downloadedCount = mainActivity.getTotalDownloaded();
            if (downloadedCount <= 0) {
                showToast(R.string.msg_no_rcm_video_dled);
                return;
            }
            String name = getFirstDownloadedName();
            if (TextUtils.isEmpty(name)) {
                return;
            }
            Album album = new Album(true);
            album.name = mainActivity.getFolderPath();
            album.currentIndex = 0;
            album.currentPath = album.name + "/" + name;
            if (TextUtils.isEmpty(album.currentPath)) {
                return;
            }
            AlbumDatabase.getInstance(mainActivity);
            // insertSortedAlbum returns -1 on failure; only a real id lets the album be added to
            // the activity's list.
            album.id = AlbumDatabase.AlbumDao.insertSortedAlbum(album);
            if (album.id == -1) {
                showToast(R.string.msg_has_error);
            } else {
                mainActivity.addOtherAlbum(album, true);
                // The logged count is read after addOtherAlbum, so it reflects the total at that
                // moment.
                Analytics.logCustomEvent(new AnalyticsEvent("PhotoRcmActions", "SelectFolderDLedRcm"),
                        new AnalyticsEvent("PhotoRcmCountSelect", "OneFolder:" + mainActivity.getTotalDownloaded()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The row position is fixed when the delete button is pressed, and deleteAt runs only on
     * confirm. Exceptions from deleteAt are caught here, since deleteAt has no handler of its own.
     */
    public final void confirmDelete(int position) {
        showConfirmDialog(getString(R.string.msg_delete_album), getString(R.string.btn_cancel),
                getString(R.string.btn_ok), new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        try {
                            albumAdapter.deleteAt(position);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * The dialog and its binding are built once and reused, and rebuilt only after onDestroyView
     * has nulled a showing dialog.
     */
    public final void showOptionsDialog() {
        try {
            if (optionsDialog == null || optionsBinding == null) {
                optionsBinding = OptionsMenuBinding.inflate(LayoutInflater.from(mainActivity));
                optionsDialog = new DialogHelper(mainActivity, optionsBinding.getRoot(), true);
                setClickListener(optionsBinding.addButton, v -> onAddOptionClick(v));
                setClickListener(optionsBinding.recommendButton, v -> onRecommendOptionClick(v));
                setClickListener(optionsBinding.cancelButton, v -> onCancelOptionClick(v));
            }
            optionsDialog.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public ActionPair[] getActionPairs() {
        return actionRanges;
    }

    @Override
    public void onActionResult(int actionId) {
        // Any id other than 36, 38 or 35, including 40, opens the row at actionPosition.
        if (actionId == 36) {
            albumAdapter.playAlbumAt(actionPosition);
        } else if (actionId == 38) {
            albumAdapter.pressNext();
        } else if (actionId == 35) {
            openSelectFolder();
        } else {
            albumAdapter.openAt(actionPosition);
        }
    }

    @Override
    public void onAddAlbumClicked() {
    }

    /**
     * Inner adapter that uses the fragment's binding and mainActivity. It can only be constructed
     * after binding is set in onViewCreated.
     */
    public class AlbumAdapter extends BaseGridAdapter<Album> {
        public final int availableWidth;
        public final int itemHeight;
        public final int itemWidth;
        public final int imageSize;
        public final ColorDrawable activeBackground;
        public final ColorDrawable normalBackground;
        /**
         * Row chosen to start once the wallpaper becomes active, or -1 for none.
         */
        public int selectedPosition = -1;

        public AlbumAdapter() {
            super(mainActivity, binding.rvAlbum, true, false);
            activeBackground = new ColorDrawable(ContextCompat.getColor(mainActivity, R.color.bg_album_active));
            normalBackground = new ColorDrawable(ContextCompat.getColor(mainActivity, R.color.bg_album_normal));
            DisplayMetrics metrics = mainActivity.getResources().getDisplayMetrics();
            // For a 1080 px wide screen at density 3: availableWidth is 1020, itemHeight 420,
            // itemWidth (1020 - 90) / 3 = 310, and imageSize min(310, 120) = 120.
            availableWidth = metrics.widthPixels - (int) (20 * metrics.density);
            itemHeight = (int) (140 * metrics.density);
            itemWidth = (availableWidth - (int) (10 * 3 * metrics.density)) / 3;
            imageSize = Math.min(itemWidth, (int) (40 * metrics.density));
        }

        /**
         * Takes its own ArrayList, so removals in deleteAt and moveToTop leave the caller's list
         * alone, although the Album objects are shared. A waiting row is started at once only if
         * the wallpaper is already active; otherwise it stays selected until
         * updateSelection(true).
         */
        public void setAlbums(ArrayList<Album> albums, int posWaitingUpdate) {
            try {
                selectedPosition = posWaitingUpdate;
                if (albums == null || albums.isEmpty()) {
                    items = new ArrayList<>();
                } else {
                    items = new ArrayList<>(albums);
                }
                notifyDataSetChanged();
                updateEmptyView();
                if (posWaitingUpdate != -1 && mainActivity.isWallpaperActive) {
                    loadAndOpen(posWaitingUpdate);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Listeners are attached once per holder and read getAdapterPosition at click time, so a
         * recycled or moved row acts on its current position.
         */
        @Override
        public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
            ItemAlbumBinding itemBinding = ItemAlbumBinding.inflate(LayoutInflater.from(mainActivity), parent, false);
            AlbumViewHolder holder = new AlbumViewHolder(itemBinding, itemWidth, imageSize, true);
            setClickListener(((ItemAlbumBinding) holder.binding).ivThumb, v -> onItemClick(holder, v));
            setClickListener(((ItemAlbumBinding) holder.binding).btnDelete, v -> onDeleteClick(holder, v));
            setClickListener(((ItemAlbumBinding) holder.binding).btnPlay, v -> onPlayClick(holder, v));
            setClickListener(((ItemAlbumBinding) holder.binding).btnNext, v -> onNextClick(v));
            return holder;
        }

        /**
         * Selection is cleared before the open so no earlier waiting row starts later.
         */
        private void onItemClick(AlbumViewHolder holder, View v) {
            try {
                if (isActivityBusy()) {
                    return;
                }
                int pos = holder.getAdapterPosition();
                clearSelection();
                if (startAction(pos, 34)) {
                    return;
                }
                openAt(pos);
            } catch (Throwable exception) {
                exception.printStackTrace();
            }
        }

        private void onDeleteClick(AlbumViewHolder holder, View v) {
            try {
                confirmDelete(holder.getAdapterPosition());
            } catch (Throwable exception) {
                exception.printStackTrace();
            }
        }

        private void onPlayClick(AlbumViewHolder holder, View v) {
            try {
                if (isActivityBusy()) {
                    return;
                }
                final int pos = holder.getAdapterPosition();
                // When startAction returns false, the album is started directly; id 31 pairs with
                // 36, which onActionResult turns into playAlbumAt.
                if (startAction(pos, 31)) {
                    return;
                }
                playAlbumAt(pos);
            } catch (Throwable exception) {
                exception.printStackTrace();
            }
        }

        private void onNextClick(View view) {
            try {
                if (isActivityBusy()) {
                    return;
                }
                // pressNext uses no row, so 0 is passed as the position.
                if (startAction(0, 32)) {
                    return;
                }
                pressNext();
            } catch (Throwable exception) {
                exception.printStackTrace();
            }
        }

        /**
         * The running album's row gets the active background and a next button; every other row
         * gets the normal background and a play button. The thumbnail is cleared when the path is
         * empty or the file is gone, so a recycled row never keeps an old image. viewBottom shows
         * only on the last row, which is why deleteAt and moveToTop rebind the new last row.
         */
        public final void bindAlbum(AlbumViewHolder holder, int position) {
            Album album = getItem(position);
            boolean wallpaperSet = mainActivity.isWallpaperActive;
            if (wallpaperSet && mainActivity.isCurrentAlbum(album.id)) {
                ((ItemAlbumBinding) holder.binding).ivBackground.setImageDrawable(activeBackground);
                ((ItemAlbumBinding) holder.binding).btnNext.setVisibility(View.VISIBLE);
                ((ItemAlbumBinding) holder.binding).btnPlay.setVisibility(View.GONE);
            } else {
                ((ItemAlbumBinding) holder.binding).ivBackground.setImageDrawable(normalBackground);
                ((ItemAlbumBinding) holder.binding).btnNext.setVisibility(View.GONE);
                ((ItemAlbumBinding) holder.binding).btnPlay.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(album.currentPath)) {
                File file = new File(album.currentPath);
                if (file.exists()) {
                    ImageLoader.loadThumbnail(((ItemAlbumBinding) holder.binding).ivThumb, file, imageOptions, availableWidth, itemHeight, true,
                            null);
                } else {
                    ((ItemAlbumBinding) holder.binding).ivThumb.setImageBitmap(null);
                }
            } else {
                ((ItemAlbumBinding) holder.binding).ivThumb.setImageBitmap(null);
            }
            ((ItemAlbumBinding) holder.binding).tvName.setText(VideoUtils.getFolderDisplayPath(album.name, mainActivity.getFolderPath()));
            ((ItemAlbumBinding) holder.binding).viewBottom.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void bindHolder(RecyclerView.ViewHolder holder, int position) {
            bindAlbum((AlbumViewHolder) holder, position);
        }

        public void openAt(int position) {
            try {
                if (isActivityBusy()) {
                    return;
                }
                openOneFolder(getItem(position));
            } catch (Throwable exception) {
                exception.printStackTrace();
            }
        }

        /**
         * isLoading is set before posting so onLoadFinished hides the overlay when the next photo
         * arrives. If anything throws, the flag and overlay are reset at once.
         */
        public void pressNext() {
            try {
                showLoading(getString(R.string.msg_loading_photo), false);
                isLoading = true;
                EventBus.getDefault().post(new NextPhotoEvent());
                Analytics.logCustomEvent(new AnalyticsEvent("Actions", "OneFolderPressedNext"));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                isLoading = false;
                hideLoading();
            }
        }

        /**
         * Order: delete the database row, remove the item, notify, then clear the cache. For
         * example, with 5 rows, deleting position 4 leaves a count of 4, equal to the position, so
         * row 3 is rebound to show viewBottom. The activity's current-album id is reset if this
         * was the current album, and the activity receives a fresh copy of the list. Schedules are
         * deleted with the id narrowed to int.
         */
        public void deleteAt(int position) {
            AlbumDatabase.getInstance(mainActivity);
            Album album = getItem(position);
            long id = album.id;
            AlbumDatabase.AlbumDao.deleteAlbumRow(id);
            items.remove(position);
            notifyItemRemoved(position);
            mainActivity.clearAlbumCache(album);
            if (position == getItemCount()) {
                notifyItemChanged(position - 1);
            }
            if (mainActivity.isCurrentAlbum(id)) {
                mainActivity.resetCurrentAlbumId();
            }
            mainActivity.setOtherAlbums(new ArrayList<>(items));
            updateEmptyView();
            Analytics.logCustomEvent(new AnalyticsEvent("Actions", "OneFolderDeleteAlbum"));
            AlbumDatabase.ScheduleDao.deleteSchedulesByAlbum(mainActivity, (int) id);
        }

        /**
         * After the activity opens the album, onStartAlbumDone moves it to the top, clears the
         * selection and applies the wallpaper. The loading overlay is hidden in the apply
         * callback, or at once if the open throws.
         */
        public void loadAndOpen(final int position) {
            try {
                final Album album = getItem(position);
                showLoading(getString(R.string.msg_loading_photo), false);
                mainActivity.openAlbumAt(album, position, (loadedAlbum, albumPosition, needScroll) -> onStartAlbumDone(loadedAlbum, albumPosition, needScroll));
            } catch (Exception e) {
                e.printStackTrace();
                hideLoading();
            }
        }

        private void onStartAlbumDone(Album album, int position, boolean needScroll) {
            try {
                moveToTop(album, position);
                clearSelection();
                Analytics.logCustomEvent(new AnalyticsEvent("Actions", "OneFolderStartAlbum"));
                mainActivity.applyAlbumWallpaper(album, true, () -> hideLoading());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        public void clearSelection() {
            selectedPosition = -1;
        }

        /**
         * With the wallpaper inactive, the row is remembered and the wallpaper is set, and
         * updateSelection(true) later starts it. With the wallpaper active and another album
         * running, the album is loaded and started. If it is already the current album, nothing
         * happens.
         */
        public void playAlbumAt(int position) {
            try {
                if (!mainActivity.isWallpaperActive) {
                    selectedPosition = position;
                    mainActivity.setAlbumWallpaper(getItem(position), true);
                } else if (!mainActivity.isCurrentAlbum(getItem(position).id)) {
                    loadAndPlay(position);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        public final void loadAndPlay(final int position) {
            try {
                final Album album = getItem(position);
                showLoading(getString(R.string.msg_loading_photo), false);
                mainActivity.openAlbumAt(album, position, (loadedAlbum, albumPosition, needScroll) -> onStartAlbumAndEvent(loadedAlbum, albumPosition, needScroll));
            } catch (Exception e) {
                e.printStackTrace();
                isLoading = false;
                hideLoading();
            }
        }

        /**
         * isLoading is set before posting StartAlbumEvent, so onLoadFinished handles the resulting
         * PlayerStateEvent.
         */
        private void onStartAlbumAndEvent(Album album, int position, boolean needScroll) {
            try {
                moveToTop(album, position);
                clearSelection();
                Analytics.logCustomEvent(new AnalyticsEvent("Actions", "OneFolderStartAlbum"));
                isLoading = true;
                EventBus.getDefault().post(new StartAlbumEvent(album.id));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        /**
         * For example, with 5 rows and an album at position 4: remove 4, insert it at 0, then
         * rebind row 1 (the former top). Because 4 > 1 and 4 equals count - 1, row 4 is also
         * rebound so the new last row shows viewBottom. At position 0, only that row is rebound.
         */
        public void moveToTop(Album album, int position) {
            if (position != 0) {
                items.remove(position);
                notifyItemRemoved(position);

                items.add(0, album);
                notifyItemInserted(0);
                notifyItemChanged(1);

                if (position > 1 && position == getItemCount() - 1) {
                    notifyItemChanged(position);
                }
                binding.rvAlbum.smoothScrollToPosition(0);
            } else {
                notifyItemChanged(position);
            }
        }
    }
}
