/*
 * Shows the user's albums in a vertical RecyclerView and handles creating, deleting, playing and
 * skipping to the next photo, leaving storage, wallpaper control and limits to the host
 * mainActivity. onViewCreated reads the scroll position, offset and waiting album from the
 * arguments bundle. It either applies them at once or parks them in savedPosition, savedOffset and
 * pendingPosition until onAlbumsLoaded runs after loadInitialData. The inner AlbumAdapter owns the
 * item list and the selected position. Starting an album moves it to row 0, then either applies
 * the wallpaper directly or posts an event and sets setAsWallpaperPending, which
 * onWallpaperChanged clears when the player answers. buildSaveState writes the same three keys
 * that onViewCreated reads.
 */
package viet.dev.apps.videowpchanger;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AlbumListFragment extends BaseFragment implements AlbumListener {

    public FragmentAlbumBinding binding;
    public AlbumAdapter albumAdapter;
    /**
     * Waiting album position carried over from saved state while the albums are still loading; -1
     * means none. onAlbumsLoaded hands it to setAlbums and then resets it.
     */
    public int pendingPosition = -1;

    /**
     * Scroll position and pixel offset to restore once loading finishes; only set in onViewCreated
     * when the album count is -1.
     */
    public int savedPosition;
    public int savedOffset;

    /**
     * The album-name dialog and its binding are built on first use in showCreateDialog and reused
     * after that; onDestroyView dismisses the dialog and drops it.
     */
    public Dialog dialog;
    public AlbumNameBinding dialogBinding;

    /**
     * Runs loadErrorTask after a delay; onDestroyView removes all of its callbacks so no error
     * message appears after the view is gone.
     */
    public Handler handler = new Handler();
    public Runnable loadErrorTask = this::showLoadError;

    /**
     * True while a start or next-photo request sent from this list waits for the player's answer.
     * onWallpaperChanged hides the loading indicator while it is set, and shows success or error
     * only when it is set and the event is a requested one.
     */
    public boolean setAsWallpaperPending = false;

    /**
     * Wraps a saved state bundle under EXTRA_SAVE_INSTANCE_STATE. With null no arguments are set,
     * so onViewCreated starts at the top with no waiting album.
     */
    public static AlbumListFragment newInstance(Bundle albumBundle) {
        AlbumListFragment pageFragment = new AlbumListFragment();
        if (albumBundle != null) {
            Bundle bundle = new Bundle();
            bundle.putBundle("EXTRA_SAVE_INSTANCE_STATE", albumBundle);
            pageFragment.setArguments(bundle);
        }
        return pageFragment;
    }

    private void showLoadError() {
        showMessage(getString(R.string.load_photo_error), true);
    }

    private void onAddClicked(View view) {
        tryCreateAlbum();
    }

    /**
     * On Done with an empty name, returning true consumes the action, so the keyboard does nothing
     * further. A non-empty name is selected and false lets the default handling go on.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (dialogBinding.edtName.length() > 0) {
                dialogBinding.edtName.selectAll();
            } else {
                showToast(R.string.empty_album_name);
                return true;
            }
        }
        return false;
    }

    private void onCancelDialog(View view) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog closes only after createAlbumFromInput has run for a non-empty name; with an
     * empty field it stays open and a toast says why.
     */
    private void onConfirmDialog(View view) {
        try {
            if (dialogBinding.edtName.length() > 0) {
                createAlbumFromInput();
                dialog.dismiss();
            } else {
                showToast(R.string.empty_album_name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onEmptyAlbumConfirmed(Album album) {
        notifyAlbumSelected(album);
    }

    @Override
    public void onDestroyView() {
        // Dismissing the dialog and clearing the handler before the view goes keeps neither the
        // dialog nor a delayed error message alive past the view; any failure here is ignored so
        // super.onDestroyView still runs.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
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
    public void onPlayerStateChanged(PlayerStateEvent event) {
        onWallpaperChanged(event);
    }

    /**
     * Does nothing while the fragment has no host activity.
     */
    public final void notifyAlbumSelected(Album album) {
        if (mainActivity == null) {
            return;
        }
        mainActivity.openAlbumEdit(album);
    }

    /**
     * Premium users, and anyone whose list is empty, go straight to the name dialog. Everyone else
     * sees the limit dialog, whose reward callback opens the same dialog; its message depends on
     * isRewardBlocked.
     */
    public final void tryCreateAlbum() {
        try {
            if (mainActivity.isPremiumUser() || albumAdapter.getItemCount() == 0) {
                showCreateAlbumDialog();
            } else {
                mainActivity.showLimitDialog(R.string.title_limit,
                        getString(mainActivity.isRewardBlocked() ? R.string.msg_limit_album_only_premium : R.string.msg_limit_album),
                        true, "CreateAlbum", new RewardCallback() {
                            @Override
                            public void onRewarded() {
                                showCreateAlbumDialog();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Create a new album item based on user inputs and add it to the photo albums.
     */
    public final void createAlbumFromInput() {
        if (mainActivity == null) {
            return;
        }
        Album newAlbum = new Album(false);
        newAlbum.name = dialogBinding.edtName.getText().toString();
        // The database instance is obtained before the static DAO calls; the returned value is not
        // used.
        AlbumDatabase.getInstance(mainActivity);
        newAlbum.id = AlbumDatabase.AlbumDao.insertAlbum(newAlbum);
        // An id of -1 from insertAlbum counts as failure, so the counter is not raised and the
        // album is not added.
        if (newAlbum.id == -1) {
            showToast(R.string.msg_has_error);
            return;
        }
        // The counter feeds the default name in showCreateDialog. With a stored count of 3, this
        // album raises it to 4, and the next dialog's default name uses 4.
        int numAlbum = mainActivity.getIntOr("vwp_count_num_album", 1);
        mainActivity.putInt("vwp_count_num_album", numAlbum + 1);
        mainActivity.addAlbumAndEdit(newAlbum);
    }

    /**
     * Runs for each player state event, and is synchronized against refreshThumbnails. On success
     * row 0 picks up the current index and wallpaper name if it holds the current album. Requested
     * results produce a toast or an error message only when this list sent the request.
     */
    public synchronized void onWallpaperChanged(PlayerStateEvent event) {
        try {
            if (setAsWallpaperPending) {
                hideLoading();
            }
            if (event.isSuccess()) {
                if (albumAdapter != null && albumAdapter.getItemCount() > 0) {
                    Album album = albumAdapter.getItem(0);
                    if (album != null && mainActivity.isCurrentAlbum(album.id)) {
                        album.currentIndex = mainActivity.getInt("vwp_current_id_wp");
                        album.currentPath = mainActivity.getCurrentWallpaperName();
                        albumAdapter.notifyItemChanged(0);
                    }
                }
                if (setAsWallpaperPending && event.isRequested()) {
                    setAsWallpaperPending = false;
                    mainActivity.showToast(R.string.msg_set_as_wp_success);
                }
            } else {
                if (setAsWallpaperPending && event.isRequested()) {
                    setAsWallpaperPending = false;
                    // Removing the task before posting leaves at most one error message queued;
                    // the 50 ms delay shows it on a later pass of the main loop.
                    handler.removeCallbacks(loadErrorTask);
                    handler.postDelayed(loadErrorTask, 50);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAlbumsLoaded() {
        try {
            if (albumAdapter != null && albumAdapter.getItemCount() > 0) {
                return;
            }
            if (mainActivity.getAlbumCount() > 0) {
                albumAdapter.setAlbums(mainActivity.getAlbums(), pendingPosition);
                pendingPosition = -1;
                if (savedPosition > 0 || savedOffset != 0) {
                    ((LinearLayoutManager) binding.rvAlbum.getLayoutManager()).scrollToPositionWithOffset(savedPosition, savedOffset);
                }
            } else {
                updateEmptyView();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAlbumUpdated(Album album, int position, boolean needScroll) {
        try {
            if (albumAdapter != null && albumAdapter.getItemCount() > 0) {
                // A one-folder album is not listed here, so only row 0 (the former current album)
                // is rebound. An album of this list is moved to the top unless the caller moves it
                // itself (needScroll).
                if (album.isSortAlbum()) {
                    albumAdapter.notifyItemChanged(0);
                } else {
                    if (!needScroll) {
                        albumAdapter.moveToTop(album, position);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showCreateAlbumDialog() {
        showCreateDialog();
        Analytics.logCustomEvent(new AnalyticsEvent("Actions", "ListAlbumAddNewAlbum"));
        // Clearing the selection stops a later wallpaper start from starting the waiting album.
        if (albumAdapter != null) {
            albumAdapter.clearSelection();
        }
    }

    @Override
    public void onAddAlbumClicked() {
        tryCreateAlbum();
    }

    @Override
    public Bundle saveState(boolean isReset) {
        return buildSaveState(isReset);
    }

    @Override
    public boolean shouldRetainInstance() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentAlbumBinding.bind(view);

        binding.tvTutorial.setText(R.string.tut_create_album);
        binding.rvAlbum.setLayoutManager(new LinearLayoutManager(mainActivity));
        albumAdapter = new AlbumAdapter();
        binding.rvAlbum.setAdapter(albumAdapter);

        setClickListener(binding.btnAdd, v -> onAddClicked(v));

        // Defaults are the top of the list and no waiting album (-1).
        int currentPosition = 0;
        int currentOffset = 0;
        int posWaiting = -1;
        if (getArguments() != null && getArguments().containsKey("EXTRA_SAVE_INSTANCE_STATE")) {
            Bundle albumBundle = getArguments().getBundle("EXTRA_SAVE_INSTANCE_STATE");
            if (albumBundle != null) {
                currentPosition = albumBundle.getInt("extraCurrentPosition", 0);
                currentOffset = albumBundle.getInt("extraCurrentOffset", 0);
                // extraPosWaiting is only written when an album was selected, so a missing key
                // means there is none.
                if (albumBundle.containsKey("extraPosWaiting")) {
                    posWaiting = albumBundle.getInt("extraPosWaiting", -1);
                }
                // Removing the key makes the saved state apply once; a later view recreation
                // starts from the defaults instead of stale values.
                getArguments().remove("EXTRA_SAVE_INSTANCE_STATE");
            }
        }

        // -1 means the albums have not been loaded yet
        int numAlbums = mainActivity.getAlbumCount();
        // The albums are not loaded yet, so the restore values are kept for onAlbumsLoaded and the
        // activity is asked to load.
        if (numAlbums == -1) {
            savedPosition = currentPosition;
            savedOffset = currentOffset;
            pendingPosition = posWaiting;
            mainActivity.loadInitialData("Album");
        } else if (numAlbums > 0) {
            albumAdapter.setAlbums(mainActivity.getAlbums(), posWaiting);
            // Scrolling is skipped for the default top position (0, 0).
            if (currentPosition > 0 || currentOffset != 0) {
                try {
                    ((LinearLayoutManager) binding.rvAlbum.getLayoutManager())
                            .scrollToPositionWithOffset(currentPosition, currentOffset);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            updateEmptyView();
        }
    }

    /**
     * Stores the scroll state of the RecyclerView and the waiting album position in a bundle.
     *
     * @param isReset when true, the scroll state is reset to the top of the list
     */
    public Bundle buildSaveState(boolean isReset) {
        try {
            Bundle saveInstanceState = new Bundle();

            // With isReset the position and offset are both stored as 0, which onViewCreated
            // treats as no scroll.
            int pos = isReset ? 0 : getFirstVisiblePosition();
            saveInstanceState.putInt("extraCurrentPosition", pos);

            int offset = isReset ? 0 : getScrollOffset();
            saveInstanceState.putInt("extraCurrentOffset", offset);

            // Only a real selection is stored. For -1 the key is left out, which matches the
            // containsKey check on restore.
            if (albumAdapter != null && albumAdapter.getSelectedPosition() != -1) {
                saveInstanceState.putInt("extraPosWaiting", albumAdapter.getSelectedPosition());
            }
            return saveInstanceState;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when building fails; the caller then gets no state.
        return null;
    }

    public final void updateEmptyView() {
        if (albumAdapter.getItemCount() > 0) {
            binding.layoutEmpty.setVisibility(View.GONE);
        } else {
            binding.layoutEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pixel offset of the first attached child from the list's top padding: a row 30 px above the
     * padded top gives -30. Paired with getFirstVisiblePosition, it lets
     * scrollToPositionWithOffset put the row back in the same spot. It is 0 when there are no
     * children.
     */
    public int getScrollOffset() {
        int offset = 0;
        try {
            View v = binding.rvAlbum.getChildAt(0);
            if (v != null) {
                offset = v.getTop() - binding.rvAlbum.getPaddingTop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return offset;
    }

    /**
     * Returns what the layout manager reports, which is RecyclerView.NO_POSITION (-1) for an empty
     * list, or 0 if the lookup throws.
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

    @Override
    public void onWallpaperActiveChanged(boolean isActive) {
        refreshThumbnails(isActive);
    }

    /**
     * Starts the waiting album when the wallpaper has become active, otherwise refreshes the
     * first row if it holds the current album.
     *
     * @param isActive whether the live wallpaper is now running
     */
    public synchronized void refreshThumbnails(boolean isActive) {
        try {
            if (isActive) {
                // A selection set by playAlbumAt while the wallpaper was off is the album started
                // once activation is reported.
                if (albumAdapter != null && albumAdapter.getSelectedPosition() != -1) {
                    albumAdapter.loadAndStartAlbum(albumAdapter.getSelectedPosition());
                }
            } else {
                if (albumAdapter != null && albumAdapter.getItemCount() > 0) {
                    Album album = albumAdapter.getItem(0);
                    if (album != null && mainActivity.isCurrentAlbum(album.id)) {
                        albumAdapter.notifyItemChanged(0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void deleteAlbumConfirm(final int position) {
        // Deletion happens only in the confirm callback, for the position captured when the dialog
        // opened.
        showConfirmDialog(getString(R.string.msg_delete_album), getString(R.string.btn_cancel), getString(R.string.btn_ok), new ConfirmCallback() {
            @Override
            public void onConfirm() {
                try {
                    albumAdapter.deleteAlbumAt(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public final void showCreateDialog() {
        // The dialog and its listeners are built on first use, and again after onDestroyView has
        // dropped the dialog. Each showing refreshes the default name from the album counter and
        // selects it, so typing replaces it.
        try {
            if (dialog == null || dialogBinding == null) {
                dialogBinding = AlbumNameBinding.inflate(LayoutInflater.from(mainActivity));
                dialog = new DialogHelper(mainActivity, dialogBinding.getRoot(), true);

                dialogBinding.edtName.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
                setClickListener(dialogBinding.layoutButtons.btnCancel, v -> onCancelDialog(v));
                setClickListener(dialogBinding.layoutButtons.btnOk, v -> onConfirmDialog(v));
            }

            dialogBinding.edtName.setText(getString(R.string.default_album_name, mainActivity.getIntOr("vwp_count_num_album", 1)));
            dialogBinding.edtName.selectAll();
            dialog.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void showEmptyPhotoAlbumMessage(Album album) {
        // Confirming the notice opens the empty album for editing through notifyAlbumSelected.
        showNotice(getString(R.string.empty_photo_album), () -> onEmptyAlbumConfirmed(album));
    }

    @Override
    public ActionPair[] getActionPairs() {
        return actionPairs;
    }

    @Override
    public void onActionResult(int actionId) {
        // The ids come from actionPairs: 25 follows the play action 20. Any other id, such as 26
        // paired with the next action 21, plays the next photo at actionPosition.
        if (actionId == 25) {
            albumAdapter.playAlbumAt(actionPosition);
        } else {
            albumAdapter.playNextPhoto(actionPosition);
        }
    }

    /**
     * Keeps its own copy of the albums in items and one selectedPosition (NO_POSITION when none),
     * which names the album to start once the wallpaper becomes active. Row and thumbnail sizes
     * come from the screen width.
     */
    public class AlbumAdapter extends BaseGridAdapter<Album> {
        public int selectedPosition = RecyclerView.NO_POSITION;
        public final ColorDrawable activeBackground;
        public final ColorDrawable normalBackground;
        public final int itemHeight;
        public final int itemWidth;
        public final int availableWidth;
        public final int imageSize;

        public AlbumAdapter() {
            super(mainActivity, binding.rvAlbum, true, false);

            DisplayMetrics metrics = mainActivity.getResources().getDisplayMetrics();
            // The sizes are dp values scaled by density. On a 1080 px wide screen at density 3:
            // availableWidth = 1080 - 60 = 1020, itemHeight = 420, itemWidth = (1020 - 90) / 3 =
            // 310 and imageSize = min(310, 120) = 120.
            availableWidth = metrics.widthPixels - ((int) (20 * metrics.density));
            itemHeight = (int) (140 * metrics.density);
            itemWidth = (availableWidth - (int) (30 * metrics.density)) / 3;
            imageSize = Math.min(itemWidth, (int) (40 * metrics.density));
            activeBackground = new ColorDrawable(ContextCompat.getColor(mainActivity, R.color.bg_album_active));
            normalBackground = new ColorDrawable(ContextCompat.getColor(mainActivity, R.color.bg_album_normal));
        }

        /**
         * Copies the given list, so later changes to the caller's list do not reach the adapter,
         * and replaces the selection. When there is a selection and the wallpaper is already
         * running, that album starts right away; otherwise it waits for refreshThumbnails.
         */
        public void setAlbums(ArrayList<Album> albums, int position) {
            try {
                selectedPosition = position;
                if (albums != null && !albums.isEmpty()) {
                    this.items = new ArrayList<>(albums);
                } else {
                    this.items = new ArrayList<>();
                }

                notifyDataSetChanged();
                updateEmptyView();

                if (selectedPosition != RecyclerView.NO_POSITION && mainActivity.isWallpaperActive) {
                    loadAndStartAlbum(selectedPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Shows the loading indicator and has the activity open the album. startAlbumAfterLoad
         * then reorders, clears the selection and applies the wallpaper, hiding the indicator in
         * the completion callback. A failure before that point hides the indicator here.
         */
        public void loadAndStartAlbum(int position) {
            try {
                Album a = getItem(position);
                showLoading(getString(R.string.msg_loading_photo), false);
                mainActivity.openAlbumAt(a, position, (album, albumPosition, needScroll) ->
                        startAlbumAfterLoad(album, albumPosition, needScroll));
            } catch (Exception e) {
                e.printStackTrace();
                hideLoading();
            }
        }

        private void startAlbumAfterLoad(Album album, int position, boolean needScroll) {
            try {
                moveToTop(album, position);
                // Clearing the selection after a start keeps the same album from starting again on
                // the next activation.
                clearSelection();
                Analytics.logCustomEvent(new AnalyticsEvent("Actions", "ListAlbumStartAlbum"));
                mainActivity.applyAlbumWallpaper(album, false, () -> hideLoading());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        /**
         * Moves the album from position to row 0 with remove and insert notifications, so the list
         * animates. Row 1, the former top, is rebound so its background and buttons are worked out
         * again. When the moved album was the last row (and not row 1), the new last row at that
         * index is rebound so its bottom spacer shows. With 5 rows and position 4, rows 1 and 4
         * are rebound. At position 0 the row is only rebound.
         */
        public void moveToTop(Album album, int position) {
            if (position != 0) {
                this.items.remove(position);
                notifyItemRemoved(position);

                this.items.add(0, album);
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

        @Override
        public void bindHolder(RecyclerView.ViewHolder holder, int position) {
            bindAlbumView((AlbumViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
            // The click listeners read holder.getAdapterPosition() at click time, so they stay
            // right after rows move.
            ItemAlbumBinding binding = ItemAlbumBinding.inflate(LayoutInflater.from(mainActivity), parent, false);
            AlbumViewHolder holder = new AlbumViewHolder(binding, itemWidth, imageSize, false);
            ItemAlbumBinding itemBinding = (ItemAlbumBinding) holder.binding;

            setClickListener(itemBinding.ivThumb, v -> onThumbClick(holder, v));
            setClickListener(itemBinding.btnDelete, v -> onDeleteClick(holder, v));
            setClickListener(itemBinding.btnPlay, v -> onPlayClick(holder, v));
            setClickListener(itemBinding.btnNext, v -> onNextClick(holder, v));

            return holder;
        }

        private void onThumbClick(AlbumViewHolder holder, View v) {
            try {
                // The selection is cleared first so a pending start does not fire after the user
                // switches to editing.
                clearSelection();
                notifyAlbumSelected(getItem(holder.getAdapterPosition()));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        private void onDeleteClick(AlbumViewHolder holder, View v) {
            try {
                deleteAlbumConfirm(holder.getAdapterPosition());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        private void onPlayClick(AlbumViewHolder holder, View v) {
            try {
                int position = holder.getAdapterPosition();
                // If startAction reports the click handled, play is not started.
                if (startAction(position, 20)) {
                    return;
                }
                playAlbumAt(position);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        private void onNextClick(AlbumViewHolder holder, View v) {
            try {
                int position = holder.getAdapterPosition();
                // Action 21 pairs with 26 in actionPairs, which comes back to playNextPhoto
                // through onActionResult.
                if (startAction(position, 21)) {
                    return;
                }
                playNextPhoto(position);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        /**
         * Render all the album data items inside a Recycler view's rows.
         *
         * @param holder    a row of RecyclerView
         * @param position  position of an album item in the adapter
         */
        public final void bindAlbumView(final AlbumViewHolder holder, final int position) {
            Album album = getItem(position);
            ItemAlbumBinding itemBinding = (ItemAlbumBinding) holder.binding;

            // A row is active only while the wallpaper is running and it holds the current album;
            // an active row offers next instead of play.
            if (mainActivity.isWallpaperActive && mainActivity.isCurrentAlbum(album.id)) {
                itemBinding.ivBackground.setImageDrawable(activeBackground);
                itemBinding.btnNext.setVisibility(View.VISIBLE);
                itemBinding.btnPlay.setVisibility(View.GONE);
            } else {
                itemBinding.ivBackground.setImageDrawable(normalBackground);
                itemBinding.btnNext.setVisibility(View.GONE);
                itemBinding.btnPlay.setVisibility(View.VISIBLE);
            }

            // A missing or empty path, or a file no longer on disk, clears the thumbnail so a
            // recycled row does not keep another album's image.
            if (!TextUtils.isEmpty(album.currentPath)) {
                File file = new File(album.currentPath);
                if (file.exists()) {
                    ImageLoader.loadThumbnail(itemBinding.ivThumb, file, imageOptions, availableWidth, itemHeight, true, null);
                } else {
                    itemBinding.ivThumb.setImageBitmap(null);
                }
            } else {
                itemBinding.ivThumb.setImageBitmap(null);
            }

            itemBinding.tvName.setText(album.name);
            itemBinding.tvNumPhoto.setText(getString(R.string.format_num_photo_album, album.photoCount));

            // The bottom spacer shows only on the last row; moveToTop and deleteAlbumAt rebind
            // rows when the last row changes.
            itemBinding.viewBottom.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
        }

        /**
         * Discard selected position.
         */
        public void clearSelection() {
            selectedPosition = RecyclerView.NO_POSITION;
        }

        /**
         * Plays the album at the given position, or shows a notice when it has no photos.
         *
         * @param position   position of an album item in the adapter
         */
        public void playAlbumAt(int position) {
            try {
                Album album = getItem(position);
                if (album.photoCount > 0) {
                    // With the wallpaper off, the album is remembered as selected and the activity
                    // is asked to set the wallpaper; refreshThumbnails starts it once the
                    // wallpaper reports active. With the wallpaper running, it switches only to a
                    // different album, through runAction; playing the current album does nothing.
                    if (!mainActivity.isWallpaperActive) {
                        selectedPosition = position;
                        setAsWallpaperPending = false;
                        mainActivity.setAlbumWallpaper(album, false);
                    } else {
                        if (!mainActivity.isCurrentAlbum(album.id)) {
                            mainActivity.runAction(() -> startAlbumAtPosition(position));
                        }
                    }
                } else {
                    showEmptyPhotoAlbumMessage(album);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        private void startAlbumAtPosition(int position) {
            loadAndSwitchAlbum(position);
        }

        /**
         * Like loadAndStartAlbum, but for a wallpaper that is already running. Instead of applying
         * the wallpaper it posts StartAlbumEvent and sets setAsWallpaperPending, so
         * onWallpaperChanged hides the indicator and reports the result.
         */
        public final void loadAndSwitchAlbum(int position) {
            try {
                Album a = getItem(position);
                showLoading(getString(R.string.msg_loading_photo), false);
                mainActivity.openAlbumAt(a, position, (album, albumPosition, needScroll) ->
                        startAlbumWithPhotos(album, albumPosition, needScroll));
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the flag and the indicator are reset here, because no request was
                // posted.
                setAsWallpaperPending = false;
                hideLoading();
            }
        }

        private void startAlbumWithPhotos(Album album, int position, boolean needScroll) {
            try {
                moveToTop(album, position);
                clearSelection();
                Analytics.logCustomEvent(new AnalyticsEvent("Actions", "ListAlbumStartAlbum"));
                setAsWallpaperPending = true;
                EventBus.getDefault().post(new StartAlbumEvent(album.id));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        public void playNextPhoto(int position) {
            try {
                Album album = getItem(position);
                // Empty albums get the notice instead of a next-photo request.
                if (album.photoCount > 0) {
                    mainActivity.runAction(() -> onNextPressed());
                } else {
                    showEmptyPhotoAlbumMessage(album);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        /**
         * Delete album with the position given.
         *
         * @param position position of an album item in the adapter
         */
        public void deleteAlbumAt(int position) {
            AlbumDatabase.getInstance(mainActivity);
            Album album = getItem(position);
            long albumId = album.id;
            // The row is deleted from the database before it leaves the list, and afterwards the
            // activity's album list is replaced with a copy so the two agree.
            AlbumDatabase.AlbumDao.deleteAlbum(albumId);
            this.items.remove(position);
            notifyItemRemoved(position);
            mainActivity.clearAlbumCache(album);
            // When the deleted row was the last one, the new last row is rebound to show its
            // bottom spacer. Deleting position 3 of 4 leaves a count of 3, so row 2 is rebound.
            if (position == getItemCount()) {
                notifyItemChanged(position - 1);
            }
            // Deleting the current album also resets the activity's current album id.
            if (mainActivity.isCurrentAlbum(albumId)) {
                mainActivity.resetCurrentAlbumId();
            }
            mainActivity.setAlbums(new ArrayList<>(this.items));
            updateEmptyView();
            Analytics.logCustomEvent(new AnalyticsEvent("Actions", "ListAlbumDeleteAlbum"));
            // Schedules tied to the album are removed last, by the id narrowed to int.
            AlbumDatabase.ScheduleDao.deleteSchedulesByAlbum(mainActivity, (int) albumId);
        }

        private void onNextPressed() {
            try {
                showLoading(getString(R.string.msg_loading_photo), false);
                // The flag is set before the event is posted, so the answer that reaches
                // onWallpaperChanged counts as this list's request.
                setAsWallpaperPending = true;
                EventBus.getDefault().post(new NextPhotoEvent());
                Analytics.logCustomEvent(new AnalyticsEvent("Actions", "ListAlbumPressedNext"));
            } catch (Throwable e) {
                e.printStackTrace();
                setAsWallpaperPending = false;
                hideLoading();
            }
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }
    }

    // The second value of each pair is the id passed back to onActionResult.
    public final ActionPair[] actionPairs = new ActionPair[]{new ActionPair(20, 25), new ActionPair(21, 26)};
}
