/*
 * Shows one album's photos in a grid and lets the user add photos, rename the album, remove one or
 * all photos, move a photo to a typed position, and start a photo as wallpaper. onViewCreated
 * reads the album and optional scroll and waiting positions from the arguments, removing each key
 * once read. It then either opens the add-options dialog for a new album or fills the inner
 * PhotoAdapter from the activity's shared photo list, loading that list first when it is empty.
 * Edits are written to AlbumDatabase and handed back to mainActivity through setPhotoLists, with
 * album.currentIndex kept in step. A wallpaper start goes from the row button through runAction,
 * pendingPos, startAction and playSelected, and onWallpaperChanged reports the outcome.
 */
package viet.dev.apps.videowpchanger;

import android.animation.Animator;
import android.app.Dialog;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class EditAlbumFragment extends BaseFragment {

    /**
     * Created in onViewCreated once binding is set, because its constructor reads
     * binding.recyclerView.
     */
    public PhotoAdapter photoAdapter;
    public Album album;
    public EditAlbumBinding binding;
    public Dialog optionsDialog;
    public OptionsMenuBinding optionsBinding;
    /**
     * Scroll target kept while loadAlbumPhotos runs; refreshPhotoCount applies it with savedOffset
     * once the photos arrive.
     */
    public int savedPos;
    public int savedOffset;
    /**
     * Popup from the toolbar's more button, with rename and remove-all items. This popup,
     * actionPopup and the dialogs below are built on first show and reused; onDestroyView drops
     * only those that are showing at that moment.
     */
    public PopupWindow rcmPopup;
    public PhotoRcmBinding rcmBinding;
    /**
     * Per-photo popup whose delete item is rebound on each show to the photo whose menu was
     * tapped.
     */
    public PopupWindow actionPopup;
    public SortPopupBinding popupBinding;
    public Dialog renameDialog;
    public AlbumNameBinding renameBinding;
    public Dialog positionDialog;
    public PositionDialogBinding positionBinding;
    /**
     * Helper built by initTipPopup and refreshed through refreshTipPopup after popups, dialogs and
     * mode changes.
     */
    public ActionPopup tipHelper;

    /**
     * Returned by getActionPairs. addPhotos passes 11 and startSelectedPhoto passes 10 to
     * startAction, and onActionResult opens the picker for 16 and starts the pending photo for any
     * other id.
     */
    public final ActionPair[] actionButtons = {
            new ActionPair(11, 16),
            new ActionPair(10, 15),
            new ActionPair(12, 17),
            new ActionPair(13, 18)
    };

    /**
     * All callbacks posted here, including a delayed load-error message, are removed in
     * onDestroyView.
     */
    public Handler handler = new Handler();
    /**
     * Posted 50 ms after a requested wallpaper start fails; see onWallpaperChanged.
     */
    public Runnable loadErrorRunnable = this::showLoadError;
    public Runnable successRunnable = this::showLoadSuccess;
    /**
     * Set together with waitingPos by playSelected; saveState stores waitingPos only while this is
     * true.
     */
    public boolean hasWaitingPos = false;
    /**
     * True from the moment playSelected posts a photo event until onWallpaperChanged handles the
     * result; it decides whether loading is hidden, a success toast shown or an error posted.
     */
    public boolean setAsWp = false;
    /**
     * Adapter position chosen by a row's set-wallpaper button, consumed by playSelected; -1 means
     * nothing is pending. While startAction blocks or the active-album warning is open it stays
     * set.
     */
    public int pendingPos = -1;
    /**
     * Adapter position to apply once the wallpaper is active; -1 means none. It is reset at each
     * onViewCreated and then restored from the extraPosWaiting argument when present.
     */
    public int waitingPos = -1;

    public EditAlbumFragment() {
    }

    /**
     * Takes a bundle made by saveState. With null the fragment has no arguments, so onViewCreated
     * finds no album and returns to the home screen.
     */
    public static EditAlbumFragment createFromState(Bundle savedLastState) {
        EditAlbumFragment fragment = new EditAlbumFragment();
        if (savedLastState != null) {
            fragment.setArguments(savedLastState);
        }
        return fragment;
    }

    /**
     * The create-new flag makes onViewCreated open the add-options dialog and ignore any position
     * keys.
     */
    public static EditAlbumFragment newInstance(Album album) {
        EditAlbumFragment fragment = new EditAlbumFragment();
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_ALBUM_LIVE", album);
        args.putBoolean("EXTRA_IS_CREATE_NEW", true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No offset key is stored, so setPhotos scrolls by position alone: a posted scroll when the
     * position is above 0, or a scroll to the top for 0.
     */
    public static EditAlbumFragment newInstanceAt(Album album, int currentPosition) {
        EditAlbumFragment fragment = new EditAlbumFragment();
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_ALBUM_LIVE", album);
        args.putInt("extraCurrentPosition", currentPosition);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The options dialog is dismissed before the picker opens so it does not stay over the next
     * screen.
     */
    private void onDialogAddClick(View v) {
        if (optionsDialog != null) optionsDialog.dismiss();
        addPhotos();
    }

    public final void openSelectPhotos() {
        try {
            if (mainActivity == null) return;
            mainActivity.openSelectPhotos(album);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDialogRecommendClick(View v) {
        if (optionsDialog != null) optionsDialog.dismiss();
        openSelectPhotoRcm();
    }

    private void onDialogDismissClick(View v) {
        if (optionsDialog != null) optionsDialog.dismiss();
    }

    /**
     * The Throwable catch also covers a null popup or a failing removal in the action.
     */
    private void onPopupItemSelected(Completion action, View v) {
        try {
            actionPopup.dismiss();
            action.onComplete();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void onPopupRenameClick(View v) {
        try {
            rcmPopup.dismiss();
            showRenameDialog();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void onPopupRemoveAllClick(View v) {
        try {
            rcmPopup.dismiss();
            showRemoveAllDialog();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void addPhotos() {
        // startAction can stop the picker from opening.
        if (startAction(0, 11)) return;
        openSelectPhotos();
    }

    public final void openSelectPhotoRcm() {
        try {
            if (mainActivity == null) return;
            mainActivity.openSelectPhotoRcm(album);
            Analytics.logPhotoRcmEvent(new AnalyticsEvent("PhotoRcmActions", "SelectPhotoRcm"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onRenameCancel(View v) {
        try {
            renameDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The trimmed name is stored on the album, written to the database and shown in the title. The
     * title is updated only while the fragment still has a view.
     */
    private void onRenameConfirm(View v) {
        try {
            // An empty name, or one of spaces only, is rejected with a toast and the dialog stays
            // open.
            if (renameBinding.edtName.getText().toString().trim().isEmpty()) {
                showToast(R.string.empty_album_name);
                return;
            }
            album.name = renameBinding.edtName.getText().toString().trim();
            // The same getInstance call with its result dropped, followed by a static DAO call,
            // appears before every database write in this file.
            AlbumDatabase.getInstance(mainActivity);
            AlbumDatabase.AlbumDao.updateTitle(album.id, album.name);
            if (getView() != null) {
                binding.titleText.setText(album.name);
            }
            renameDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the raw length, not the trimmed text, so a name of spaces passes here and is rejected
     * only by onRenameConfirm. Returning true on empty input consumes the Done key; with text, it
     * selects all and returns false so the default handling runs.
     */
    private boolean onRenameEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (renameBinding.edtName.length() <= 0) {
                showToast(R.string.empty_album_name);
                return true;
            } else {
                renameBinding.edtName.selectAll();
            }
        }
        return false;
    }

    /**
     * Reads the current index from the vwp_current_id_wp preference and the name from the
     * activity, then moves the grid highlight. The success toast needs both showSuccess and
     * setAsWp, and clearing setAsWp makes it appear once per start.
     */
    public final void updateAlbumInfo(boolean showSuccess) {
        album.currentIndex = mainActivity.getInt("vwp_current_id_wp");
        album.currentPath = mainActivity.getCurrentWallpaperName();
        if (photoAdapter != null) photoAdapter.refreshSelection();
        if (showSuccess && setAsWp) {
            setAsWp = false;
            mainActivity.showToast(R.string.msg_set_as_wp_success);
        }
    }

    /**
     * fromPos is an adapter position, which can count placeholder rows; the dialog shows the
     * 1-based photo number, so a toPhotoIndex of 4 is shown as 5.
     */
    public final void showPositionDialog(final int fromPos) {
        try {
            if (positionDialog == null || positionBinding == null) {
                positionBinding = PositionDialogBinding.inflate(LayoutInflater.from(mainActivity));
                positionDialog = new DialogHelper(mainActivity, positionBinding.getRoot(), true);
                setClickListener(positionBinding.layoutButtons.btnCancel, this::onPositionDialogCancel);
            }
            // The OK listener is rebound on every show because it captures this call's fromPos.
            // Cancel is bound once.
            setClickListener(positionBinding.layoutButtons.btnOk, v -> onPositionConfirmed(fromPos, v));
            positionBinding.albumNameText.setText(album.name);
            positionBinding.photoCountText.setText(" : " + getString(R.string.format_num_photo_album, album.photoCount));
            positionBinding.currentPositionText.setText(getString(R.string.format_ed_pos_photo, mainActivity.toPhotoIndex(fromPos) + 1));
            positionBinding.positionInput.setText(null);
            positionDialog.show();
            positionBinding.positionInput.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The typed number is 1-based and clamped to a 0-based photo index before getPositionFor turns
     * it back into an adapter position. With photoCount 10: input 0 gives 0, 5 gives 4, 10 gives 9
     * through the upper clamp, 12 gives 9. Empty input returns with the dialog still open; a
     * number too long to parse throws before the dismiss and is caught, so the dialog also stays
     * open.
     */
    private void onPositionConfirmed(int fromPos, View v) {
        try {
            if (positionBinding.positionInput.length() <= 0) return;
            int pos = Integer.parseInt(positionBinding.positionInput.getText().toString());
            if (pos < 1) {
                pos = 0;
            } else if (pos > album.photoCount - 1) {
                pos = album.photoCount - 1;
            } else pos--;
            int toPos = mainActivity.getPositionFor(pos);
            positionDialog.dismiss();
            // Dropping a photo on its own position does nothing. Otherwise the move runs only
            // after runAction calls back.
            if (toPos == fromPos) return;
            mainActivity.runAction(() -> movePhoto(fromPos, toPos));
            Analytics.logCustomEvent(new AnalyticsEvent("Actions", "ChangePosF" + fromPos + "T" + toPos));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPositionDialogCancel(View v) {
        try {
            positionDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing without an album; confirming removes every photo through the adapter, and
     * cancelling does nothing.
     */
    public final void showRemoveAllDialog() {
        if (album == null) return;
        showConfirmDialog(getString(R.string.msg_remove_all), getString(R.string.btn_cancel), getString(R.string.btn_ok), new ConfirmCallback() {
            @Override
            public void onConfirm() {
                try {
                    photoAdapter.removeAllPhotos();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * The dialog and its three click bindings are made once and reused on later shows.
     */
    public final void showOptionsDialog() {
        try {
            if (optionsDialog == null || optionsBinding == null) {
                optionsBinding = OptionsMenuBinding.inflate(LayoutInflater.from(mainActivity));
                optionsDialog = new DialogHelper(mainActivity, optionsBinding.getRoot(), true);
                setClickListener(optionsBinding.addButton, this::onDialogAddClick);
                setClickListener(optionsBinding.recommendButton, this::onDialogRecommendClick);
                setClickListener(optionsBinding.cancelButton, this::onDialogDismissClick);
            }
            optionsDialog.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The delete listener is replaced on every show, so it always runs the action passed with this
     * call.
     */
    public final void showPhotoPopupMenu(View anchor, Completion action) {
        try {
            if (actionPopup == null || popupBinding == null) {
                actionPopup = new PopupWindow(mainActivity);
                popupBinding = SortPopupBinding.inflate(LayoutInflater.from(mainActivity));
                actionPopup.setContentView(popupBinding.getRoot());
                actionPopup.setOutsideTouchable(true);
            }
            setClickListener(popupBinding.deleteButton, v -> onPopupItemSelected(action, v));
            actionPopup.showAsDropDown(anchor);
            refreshTipPopup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keys are removed after they are read. If the view is created again with the same arguments,
     * the album stays in the field from before and no position is reapplied.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = EditAlbumBinding.bind(view);
        boolean isCreateNew = false;
        int position = 0, offset = 0;

        // Cleared before the arguments are read, so a waiting position survives only when this
        // bundle carries extraPosWaiting.
        waitingPos = -1;
        if (getArguments() != null && getArguments().containsKey("EXTRA_ALBUM_LIVE")) {
            album = (Album) getArguments().getSerializable("EXTRA_ALBUM_LIVE");
            getArguments().remove("EXTRA_ALBUM_LIVE");
            if (getArguments().containsKey("EXTRA_IS_CREATE_NEW")) {
                isCreateNew = getArguments().getBoolean("EXTRA_IS_CREATE_NEW", false);
                getArguments().remove("EXTRA_IS_CREATE_NEW");
            }
            if (!isCreateNew) {
                if (getArguments().containsKey("extraCurrentPosition")) {
                    position = getArguments().getInt("extraCurrentPosition");
                    getArguments().remove("extraCurrentPosition");
                }
                if (getArguments().containsKey("extraCurrentOffset")) {
                    offset = getArguments().getInt("extraCurrentOffset");
                    getArguments().remove("extraCurrentOffset");
                }
                if (getArguments().containsKey("extraPosWaiting")) {
                    waitingPos = getArguments().getInt("extraPosWaiting", -1);
                    getArguments().remove("extraPosWaiting");
                }
            }
        }

        // Without an album there is nothing to edit, so the fragment sends the user home and
        // builds no views.
        if (album == null) {
            showHome();
            return;
        }

        binding.titleText.setEllipsize(TextUtils.TruncateAt.END);
        binding.saveButton.setVisibility(View.GONE);
        binding.deleteButton.setVisibility(View.GONE);
        binding.selectModeToggle.setVisibility(View.VISIBLE);
        binding.moreButton.setVisibility(View.VISIBLE);

        binding.addButton.setVisibility(View.VISIBLE);
        binding.countLayout.setVisibility(View.VISIBLE);
        binding.tutorialText.setText(R.string.tut_add_photo);

        // The adapter is created inline here, after binding is set, and its span lookup is handed
        // to the grid before setAdapter attaches it.
        BaseGridAdapter.setup(mainActivity, binding.recyclerView, null)
                .setSpanSizeLookup((photoAdapter = new PhotoAdapter()).getSpanSizeLookup());
        binding.recyclerView.setAdapter(photoAdapter);

        binding.selectModeToggle.setOnCheckedChangeListener((buttonView, isChecked) -> onSelectModeChanged(buttonView, isChecked));
        setClickListener(binding.backButton, this::onBackClick);
        setClickListener(binding.addButton, this::onOptionsClick);
        setClickListener(binding.moreButton, this::showPopupMenu);
        binding.titleText.setText(album.name);

        binding.countText.setText(getString(R.string.format_num_photo_album, album.photoCount));

        // Must follow the adapter's creation, because the tip popup's callback reads
        // photoAdapter's item count.
        initTipPopup(view);

        // A new album has no photos yet, so the add options open at once and the empty view is
        // shown.
        if (isCreateNew) {
            showOptionsDialog();
            updateEmptyView();
            mainActivity.pendingReload = false;
        } else {
            // When the activity already reports photos for this album they are shown at once at
            // the restored position; otherwise the position is saved and applied by
            // refreshPhotoCount after loading.
            int count = mainActivity.getPhotoCountForAlbum(album.id);
            if (count > 0) {
                photoAdapter.setPhotos(mainActivity.getPhotoItems(), position, offset);
            } else {
                savedPos = position;
                savedOffset = offset;
                loadAlbumPhotos();
            }
        }
    }

    /**
     * refreshPhotoCount is passed as the callback to run after the activity has loaded this album.
     */
    public final void loadAlbumPhotos() {
        try {
            mainActivity.loadAlbumById(album.id, this::refreshPhotoCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the activity's loaded list and the scroll target saved in onViewCreated; an empty
     * result only updates the empty view.
     */
    private void refreshPhotoCount() {
        try {
            int count = mainActivity.getPhotoListSize();
            if (count > 0) {
                photoAdapter.setPhotos(mainActivity.getPhotoItems(), savedPos, savedOffset);
            } else {
                updateEmptyView();
            }
            binding.countText.setText(getString(R.string.format_num_photo_album, album.photoCount));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onBackClick(View v) {
        showHome();
    }

    private void onOptionsClick(View v) {
        showOptionsDialog();
    }

    /**
     * The rename and remove-all bindings are made once with the popup; later calls only reposition
     * it under the anchor.
     */
    public final void showPopupMenu(View v) {
        try {
            if (rcmPopup == null || rcmBinding == null) {
                rcmPopup = new PopupWindow(mainActivity);
                rcmBinding = PhotoRcmBinding.inflate(LayoutInflater.from(mainActivity));
                rcmPopup.setContentView(rcmBinding.getRoot());
                setClickListener(rcmBinding.renameButton, this::onPopupRenameClick);
                setClickListener(rcmBinding.removeAllButton, this::onPopupRemoveAllClick);
                rcmPopup.setOutsideTouchable(true);
            }
            rcmPopup.showAsDropDown(v);
            refreshTipPopup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showHome() {
        if (mainActivity != null) mainActivity.showHomeDefault();
    }

    private void onSelectModeChanged(CompoundButton v, boolean checked) {
        try {
            animateSelectMode(checked);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The count includes placeholder rows, so the empty view shows only when the list has no rows
     * at all.
     */
    public final void updateEmptyView() {
        binding.emptyView.setVisibility(photoAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    public void onPhotoChanged(int newPos) {
        try {
            if (photoAdapter != null) photoAdapter.refreshItem(newPos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loading is hidden first whenever a start is awaited. On success for the album that is now
     * current, the info and highlight are refreshed, with a toast only for a requested start. On a
     * requested failure the flag is cleared and the error is posted after 50 ms, replacing any
     * earlier post so only one error shows.
     */
    public void onWallpaperChanged(PlayerStateEvent e) {
        try {
            if (setAsWp) hideLoading();
            if (e.isSuccess() && album != null) {
                if (mainActivity.isCurrentAlbum(album.id)) {
                    updateAlbumInfo(setAsWp && e.isRequested());
                }
            } else if (setAsWp) {
                if (e.isRequested()) {
                    setAsWp = false;
                    handler.removeCallbacks(loadErrorRunnable);
                    handler.postDelayed(loadErrorRunnable, 50);
                }
            }
        } catch (Throwable er) {
            er.printStackTrace();
        }
    }

    /**
     * Runs only with an adapter, an album and a waiting position. The waiting state is cleared
     * first, so a second call does nothing. setAsWp is cleared before updateAlbumInfo(true), so no
     * success toast appears; the loading indicator is hidden by applyAlbumWallpaper's callback.
     */
    public void startWallpaperChange() {
        try {
            if (photoAdapter == null || waitingPos == -1 || album == null) return;
            waitingPos = -1;
            hasWaitingPos = false;
            showLoading(getString(R.string.msg_loading_photo), false);
            mainActivity.setTargetAlbumPhotos(album);
            setAsWp = false;
            updateAlbumInfo(true);
            mainActivity.applyAlbumWallpaper(album, false, this::hideLoading);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves one row inside the activity's shared list, fixes the current-wallpaper index, restores
     * placeholder slots and renumbers the stored order, then redraws and scrolls to the new
     * position. The result is toPos, or -1 on any failure.
     */
    public final void movePhotoTo(int fromPos, int toPos) {
        try {
            showLoading(getString(R.string.msg_loading_photo), false);
            executeTask(new BackgroundTask<Integer, Integer>() {
                @Override
                public Integer runInBackground(Integer[] values) {
                    try {
                        // Both positions arrive as the trailing arguments of executeTask; without
                        // two values the task reports failure.
                        if (values == null || values.length < 2) {
                            return -1;
                        }
                        int fromPos = values[0], toPos = values[1], p;
                        final ArrayList<AlbumItem> photos = mainActivity.getPhotoItems();
                        // The order number for the moved photo comes from the row it lands on,
                        // read before the move, at least 1, plus 1 when moving forward. Moving 2
                        // to 5 where row 5 has order 7 gives 8: the old row 5 slides to 4 and
                        // keeps 7. Moving 5 to 2 where row 2 has order 3 gives 3, and the
                        // displaced rows get 4, 5 and so on.
                        int newPlacePos = Math.max(photos.get(toPos).index, 1) + (toPos > fromPos ? 1 : 0);
                        photos.add(toPos, photos.remove(fromPos));

                        // The current index is in photo numbers, not adapter positions. If the
                        // moved photo was current it follows the move. Otherwise, with current 3,
                        // moving 5 to 1 makes it 4 and moving 1 to 5 makes it 2; moves that do not
                        // cross it leave it alone.
                        int fromIndex = mainActivity.toPhotoIndex(fromPos);
                        AlbumDatabase.getInstance(mainActivity);
                        if (fromIndex == album.currentIndex) {
                            album.currentIndex = mainActivity.toPhotoIndex(toPos);
                            mainActivity.updateCurrentWallpaperInfo(album.id, null, album.currentIndex);
                            AlbumDatabase.AlbumDao.updateAlbumMeta(album);
                        } else {
                            // toPhotoIndex is called after the list has changed, so it reads the
                            // photo number the moved photo now has.
                            int toIndex = mainActivity.toPhotoIndex(toPos);
                            if (fromIndex > album.currentIndex) {
                                if (toIndex <= album.currentIndex) {
                                    album.currentIndex++;
                                    mainActivity.updateCurrentWallpaperInfo(album.id, null, album.currentIndex);
                                    AlbumDatabase.AlbumDao.updateAlbumMeta(album);
                                }
                            } else {
                                if (toIndex >= album.currentIndex) {
                                    album.currentIndex--;
                                    mainActivity.updateCurrentWallpaperInfo(album.id, null, album.currentIndex);
                                    AlbumDatabase.AlbumDao.updateAlbumMeta(album);
                                }
                            }
                        }

                        // keep placeholder slots at their fixed interval after the move
                        if (!mainActivity.isPremiumUser()) {
                            final PlaceholderSlots slots = mainActivity.getPlaceholderSlots(0);
                            final int step = slots.interval;
                            // The move slid every item between fromPos and toPos one place toward
                            // fromPos, placeholders included. Swapping each placeholder with its
                            // neighbour on the far side returns it to its earlier index. The scan
                            // then skips ahead by the slot interval.
                            if (toPos > fromPos) {
                                p = fromPos;
                                while (p < toPos) {
                                    final AlbumItem item = photos.get(p);
                                    if (item.isPlaceholder()) {
                                        photos.remove(p);
                                        p++;
                                        photos.add(p, item);
                                        p += step;
                                    } else p++;
                                }
                            } else {
                                // Mirror of the forward scan: walking down from fromPos, each
                                // placeholder is swapped with the row before it and the scan jumps
                                // back by the slot interval.
                                p = fromPos;
                                while (p > toPos) {
                                    final AlbumItem item = photos.get(p);
                                    if (item.isPlaceholder()) {
                                        photos.remove(p);
                                        p--;
                                        photos.add(p, item);
                                        p -= step;
                                    } else p--;
                                }
                            }
                        }

                        // Only positions from toPos onward are renumbered. Placeholders are skipped
                        // and get no order number. Items before toPos keep their old orders, which
                        // are still lower.
                        AlbumDatabase.getDatabase().beginTransaction();
                        final SQLiteStatement updateIndex = AlbumDatabase.PhotoDao.compileUpdateIndex();
                        try {
                            for (p = toPos; p < photos.size(); p++) {
                                final AlbumItem item = photos.get(p);
                                if (!item.isPlaceholder()) {
                                    item.index = newPlacePos;
                                    AlbumDatabase.PhotoDao.bindUpdateIndex(item.id, newPlacePos, updateIndex);
                                    newPlacePos++;
                                }
                            }
                            AlbumDatabase.getDatabase().setTransactionSuccessful();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return -1;
                        } finally {
                            AlbumDatabase.getDatabase().endTransaction();
                        }
                        // The reordered list is handed back to the activity with its existing
                        // folder-to-name map.
                        mainActivity.setPhotoLists(photos, mainActivity.albumPhotoNames);
                        return toPos;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return -1;
                    }
                }

                @Override
                public void onResult(final Integer result) {
                    try {
                        if (result != null && result != -1) {
                            photoAdapter.setPhotosAndSelect(mainActivity.getPhotoItems(), result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    hideLoading();
                    try {
                        if (result != null && result != -1) {
                            mainActivity.showToast(R.string.msg_change_pos_wp_success);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, fromPos, toPos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The toggle is disabled while the add button animates and enabled again on end or cancel, so
     * it cannot flip mid-animation. Entering select mode scales the button to 0 and then hides it;
     * leaving shows it first and scales it back to 1. All rows are then rebound so they switch
     * between position and set-wallpaper buttons.
     */
    public final void animateSelectMode(boolean isChecked) {
        if (isChecked) {
            binding.addButton.animate().scaleX(0).scaleY(0).setDuration(150).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    try {
                        binding.selectModeToggle.setEnabled(false);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    try {
                        binding.addButton.setVisibility(View.INVISIBLE);
                        binding.selectModeToggle.setEnabled(true);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    try {
                        binding.addButton.setVisibility(View.INVISIBLE);
                        binding.selectModeToggle.setEnabled(true);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else {
            binding.addButton.setVisibility(View.VISIBLE);
            binding.addButton.animate().scaleY(1).scaleX(1).setDuration(150).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    try {
                        binding.selectModeToggle.setEnabled(false);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    try {
                        binding.selectModeToggle.setEnabled(true);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    try {
                        binding.selectModeToggle.setEnabled(true);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        if (photoAdapter != null && photoAdapter.getItemCount() > 0) photoAdapter.notifyDataSetChanged();
        refreshTipPopup();
    }

    /**
     * The dialog is built once; each show refills it with the album's current name, fully
     * selected.
     */
    public final void showRenameDialog() {
        if (mainActivity == null || album == null) return;
        if (renameDialog == null || renameBinding == null) {
            renameBinding = AlbumNameBinding.inflate(LayoutInflater.from(mainActivity));
            renameDialog = new DialogHelper(mainActivity, renameBinding.getRoot(), true);
            renameBinding.titleText.setText(getString(R.string.title_rename_album));
            renameBinding.edtName.setOnEditorActionListener(this::onRenameEditorAction);
            setClickListener(renameBinding.layoutButtons.btnCancel, this::onRenameCancel);
            setClickListener(renameBinding.layoutButtons.btnOk, this::onRenameConfirm);
        }
        renameBinding.edtName.setText(album.name);
        renameBinding.edtName.selectAll();
        renameDialog.show();
    }

    /**
     * Dialogs and popups that are not showing keep their references and are reused if this
     * fragment builds its view again; all handler posts are dropped so none runs after the view is
     * gone.
     */
    @Override
    public void onDestroyView() {
        try {
            if (renameDialog != null && renameDialog.isShowing()) {
                renameDialog.dismiss();
                renameDialog = null;
            }
            if (optionsDialog != null && optionsDialog.isShowing()) {
                optionsDialog.dismiss();
                optionsDialog = null;
            }
            if (rcmPopup != null && rcmPopup.isShowing()) {
                rcmPopup.dismiss();
                rcmPopup = null;
            }
            if (actionPopup != null && actionPopup.isShowing()) {
                actionPopup.dismiss();
                actionPopup = null;
            }
            if (positionDialog != null && positionDialog.isShowing()) {
                positionDialog.dismiss();
                positionDialog = null;
            }
            if (handler != null) handler.removeCallbacksAndMessages(null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public int getPageType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_album;
    }

    @Override
    public boolean hasCustomToolbar() {
        return true;
    }

    @Override
    public String getScreenName() {
        return "EditAlbum";
    }

    /**
     * Its items hold photos and placeholder divider rows, so adapter positions and photo numbers
     * differ; mainActivity.toPhotoIndex and getPositionFor convert between them.
     */
    public class PhotoAdapter extends BaseGridAdapter<AlbumItem> {
        /**
         * Adapter position of the row marked as current wallpaper; -1 makes isSelectedPosition
         * recompute it from album.currentIndex on the next bind.
         */
        public int selectedPos = -1;

        public PhotoAdapter() {
            super(mainActivity, binding.recyclerView, false, false);
        }

        @Override
        public boolean isPlaceholder(AlbumItem item) {
            return item.isPlaceholder();
        }

        /**
         * Placeholder rows are ignored. The photo is deleted from the database and from the
         * folder-to-name map, and a folder's entry is dropped with its last name. The count and
         * current index are adjusted, the row is removed, placeholder slots are moved back into
         * their interval, and the list is handed back to the activity.
         */
        public final void removePhoto(int pos) {
            try {
                AlbumItem item = getItem(pos);
                if (item.isPlaceholder()) return;
                AlbumDatabase.getInstance(mainActivity);
                AlbumDatabase.PhotoDao.deletePhoto(item.id);
                HashMap<String, HashSet<String>> refs = mainActivity.albumPhotoNames;
                if (refs != null && !refs.isEmpty()) {
                    HashSet<String> paths = refs.get(item.folderPath);
                    if (paths != null) {
                        paths.remove(item.fileName);
                        if (paths.isEmpty()) {
                            refs.remove(item.folderPath);
                        }
                    }
                }

                final int photoIndex = mainActivity.toPhotoIndex(pos);
                boolean updateNext = false;
                album.photoCount--;
                String startNext = null;
                // Removing the last photo leaves no current wallpaper: index -1 and an empty path.
                if (album.photoCount == 0) {
                    album.currentIndex = -1;
                    album.currentPath = "";
                } else if (album.currentIndex >= photoIndex) {
                    // items still holds the removed photo here, so when it was photo 0 the new
                    // first photo is in slot 1, and otherwise in slot 0. That photo becomes
                    // current at index 0 and its source is passed on as the next start.
                    if (album.currentIndex == photoIndex) {
                        album.currentIndex = 0;
                        AlbumItem nextItem = items.get(photoIndex == 0 ? 1 : 0);
                        startNext = mainActivity.getPhotoSource(nextItem);
                        album.currentPath = nextItem.getPath();
                        updateNext = true;
                        selectedPos = 0;
                    } else {
                        album.currentIndex--;
                        if (selectedPos > 0) selectedPos--;
                    }
                    mainActivity.updateCurrentWallpaperInfo(album.id, startNext, album.currentIndex);
                }
                AlbumDatabase.AlbumDao.updateAlbumMeta(album);

                binding.countText.setText(EditAlbumFragment.this.getString(R.string.format_num_photo_album, album.photoCount));
                items.remove(pos);
                notifyItemRemoved(pos);
                // Redraws the first row so the current marker moves to the new first photo.
                if (updateNext) notifyItemChanged(0);
                // shift placeholder slots back into their fixed interval after the removal
                if (!mainActivity.isPremiumUser()) {
                    PlaceholderSlots slots = mainActivity.getPlaceholderSlots(0);
                    AlbumItem nextItem;
                    // Every row after pos has moved one place left, so starting at the next slot
                    // position each row is swapped with the row after it, and the scan then skips
                    // the slot interval. When a slot has no row after it, that row is removed
                    // instead and the loop ends.
                    int nextPos = slots.nextSlotPosition(pos);
                    if (nextPos <= items.size()) {
                        for (int i = nextPos, n = items.size(), next; i < n; i++) {
                            next = i + 1;
                            if (next >= n) {
                                items.remove(i);
                                notifyItemRemoved(i);
                                break;
                            }
                            item = items.get(i);
                            nextItem = items.get(next);
                            items.set(i, nextItem);
                            items.set(next, item);
                            notifyItemMoved(i, next);
                            i += slots.interval;
                        }
                    } else {
                        // With no slot position inside the list, only a placeholder left at the
                        // very end, at or after pos, is removed.
                        int lastPos = items.size() - 1;
                        if (lastPos >= pos && items.get(lastPos).isPlaceholder()) {
                            items.remove(lastPos);
                            notifyItemRemoved(lastPos);
                        }
                    }
                }
                mainActivity.setPhotoLists(items, refs);
            } catch (Exception e) {
                e.printStackTrace();
            }
            updateEmptyView();
            Analytics.logCustomEvent(new AnalyticsEvent("Actions", "EditAlbumRemoveSelection"));
        }

        /**
         * Does nothing without a pending position. With the wallpaper active and this album
         * current, it posts the photo event, marks setAsWp and clears pendingPos. If another album
         * is active, the warning dialog is shown and pendingPos stays set so confirming can replay
         * this call. With the wallpaper inactive, the position becomes the waiting position, and a
         * failure there clears the waiting state again.
         */
        public void playSelected() {
            if (pendingPos == -1) return;
            try {
                if (mainActivity.isWallpaperActive) {
                    if (mainActivity.isCurrentAlbum(album.id)) {
                        showLoading(EditAlbumFragment.this.getString(R.string.msg_loading_photo), false);
                        final AlbumItem item = getItem(pendingPos);
                        setAsWp = true;
                        mainActivity.postPhotoEvent(item, mainActivity.toPhotoIndex(pendingPos));
                        Analytics.logCustomEvent(new AnalyticsEvent("Actions", "EditAlbum_StartNow"));
                        pendingPos = -1;
                    } else {
                        showActivePhotoWarning();
                    }
                    return;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                return;
            }
            try {
                waitingPos = pendingPos;
                pendingPos = -1;
                final AlbumItem item = getItem(waitingPos);
                hasWaitingPos = true;
                mainActivity.setWallpaperPhoto(album.id, item, mainActivity.toPhotoIndex(waitingPos), false);
                Analytics.logCustomEvent(new AnalyticsEvent("Actions", "EditAlbum_StartNow"));
            } catch (Throwable e) {
                try {
                    e.printStackTrace();
                    hasWaitingPos = false;
                    waitingPos = -1;
                } catch (Throwable e2) {
                    e2.printStackTrace();
                }
            }
        }

        /**
         * The old highlighted row is redrawn before selectedPos moves, so both the old and the new
         * row lose or gain the marker.
         */
        public void refreshSelection() {
            try {
                if (selectedPos != -1) notifyItemChanged(selectedPos);
                selectedPos = mainActivity.getPositionFor(album.currentIndex);
                notifyItemChanged(selectedPos);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        /**
         * Clears the database rows, the album's count and current entry, the adapter and the
         * activity's lists. The wallpaper is cleared only when this album is the current one.
         */
        public void removeAllPhotos() {
            try {
                AlbumDatabase.getInstance(mainActivity);
                AlbumDatabase.PhotoDao.deleteByAlbum(album.id);
                album.currentIndex = -1;
                album.currentPath = "";
                album.photoCount = 0;
                items.clear();
                notifyDataSetChanged();
                mainActivity.setPhotoLists(null, null);
                AlbumDatabase.AlbumDao.updateAlbumMeta(album);
                binding.countText.setText(EditAlbumFragment.this.getString(R.string.format_num_photo_album, album.photoCount));
                if (mainActivity.isCurrentAlbum(album.id)) mainActivity.clearWallpaper();
            } catch (Exception e) {
                e.printStackTrace();
            }
            updateEmptyView();
            Analytics.logCustomEvent(new AnalyticsEvent("Actions", "EditAlbum_RemoveAll"));
        }

        @Override
        public int getViewType(AlbumItem item) {
            return item.getViewType();
        }

        /**
         * Slot rows are bound from the divider's slotIndex; every other row is bound as a photo.
         */
        @Override
        public void bindHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder.getItemViewType() == SLOT_VIEW_TYPE) {
                bindSlot(holder, ((PhotoDivider) getItem(position)).slotIndex);
                return;
            }
            bindPhoto((PhotoViewHolder) holder, position);
        }

        /**
         * Lazily recomputes the highlight after setPhotos or setPhotosAndSelect reset it to -1.
         */
        public final boolean isSelectedPosition(int pos) {
            if (selectedPos == -1) {
                selectedPos = mainActivity.getPositionFor(album.currentIndex);
            }
            return selectedPos == pos;
        }

        public final boolean isSelectMode() {
            return binding.selectModeToggle.isChecked();
        }

        /**
         * A missing file shows the not_found drawable instead. In select mode the row shows its
         * 1-based photo number, so photo index 0 reads "1", plus the position button. Otherwise it
         * shows the set-wallpaper and menu buttons. The current marker follows isSelectedPosition.
         */
        public final void bindPhoto(PhotoViewHolder holder, int pos) {
            try {
                ItemPhotoBinding itemBinding = (ItemPhotoBinding) holder.binding;
                File file = getItem(pos).getFile();
                Object model = !file.exists() ? Integer.valueOf(R.drawable.not_found) : file;
                ImageLoader.load(itemBinding.imageView, model, imageOptions);
                if (isSelectMode()) {
                    itemBinding.positionText.setText("" + (mainActivity.toPhotoIndex(pos) + 1));
                    itemBinding.positionButton.setVisibility(View.VISIBLE);
                    itemBinding.setWallpaperButton.setVisibility(View.GONE);
                } else {
                    itemBinding.positionButton.setVisibility(View.GONE);
                    itemBinding.setWallpaperButton.setVisibility(View.VISIBLE);
                }
                itemBinding.menuButton.setVisibility(isSelectMode() ? View.GONE : View.VISIBLE);
                itemBinding.currentIndicator.setVisibility(isSelectedPosition(pos) ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Row listeners read getAdapterPosition at click time, so they act on the row's position
         * after any moves or removals.
         */
        @Override
        public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
            if (viewType == SLOT_VIEW_TYPE) {
                return createSlotHolder(parent);
            }
            PhotoViewHolder holder = new PhotoViewHolder(ItemPhotoBinding.inflate(LayoutInflater.from(mainActivity), parent, false));
            ItemPhotoBinding itemBinding = (ItemPhotoBinding) holder.binding;
            setClickListener(itemBinding.positionButton, v -> onPositionClick(holder, v));
            // This button starts the photo: after runAction it records the row as pendingPos and
            // goes through startSelectedPhoto.
            setClickListener(itemBinding.setWallpaperButton, v -> onSetWallpaperClick(holder, v));
            setClickListener(itemBinding.menuButton, v -> onPhotoMenuClick(holder, v));
            return holder;
        }

        /**
         * Records the row as pending before the start, so a start blocked by startAction can be
         * resumed later from pendingPos.
         */
        private void startPhotoAt(PhotoViewHolder holder) {
            try {
                pendingPos = holder.getAdapterPosition();
                startSelectedPhoto();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void onRemoveRequested(PhotoViewHolder holder) {
            try {
                removePhoto(holder.getAdapterPosition());
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        /**
         * The removal is deferred to the popup's delete item and then targets the row's position
         * at that moment.
         */
        private void onPhotoMenuClick(PhotoViewHolder holder, View v) {
            try {
                showPhotoPopupMenu(v, () -> onRemoveRequested(holder));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        private void onPositionClick(PhotoViewHolder holder, View v) {
            try {
                showPositionDialog(holder.getAdapterPosition());
                refreshTipPopup();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        private void onSetWallpaperClick(PhotoViewHolder holder, View v) {
            try {
                mainActivity.runAction(() -> startPhotoAt(holder));
                refreshTipPopup();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        /**
         * Copies into a new list, resets the highlight so it is recomputed, and posts the scroll
         * to the given row 50 ms after the change notification.
         */
        public void setPhotosAndSelect(ArrayList<AlbumItem> photos, final int position) {
            try {
                items = new ArrayList<>();
                items.addAll(photos);
                lastPosition = -1;
                selectedPos = -1;
                notifyDataSetChanged();
                binding.recyclerView.postDelayed(() -> scrollToItem(position), 50);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * A nonzero offset restores the exact scroll at once. Otherwise a position above 0 is
         * scrolled to in a post 50 ms later, and 0 or an out-of-range position goes to the top. A
         * waiting position restored from saved state is then applied if the wallpaper is already
         * active.
         */
        public void setPhotos(ArrayList<AlbumItem> photos, final int position, final int offset) {
            try {
                items = new ArrayList<>();
                items.addAll(photos);
                lastPosition = -1;
                selectedPos = -1;
                notifyDataSetChanged();
                updateEmptyView();
                if (position < getItemCount()) {
                    final RecyclerView rv = binding.recyclerView;
                    if (offset != 0) {
                        final GridLayoutManager manager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
                        manager.scrollToPositionWithOffset(position, offset);
                    } else {
                        if (position > 0) {
                            rv.postDelayed(() -> scrollToPhoto(position), 50);
                        } else {
                            rv.scrollToPosition(0);
                        }
                    }
                } else {
                    binding.recyclerView.scrollToPosition(0);
                }

                if (waitingPos != -1 && mainActivity.isWallpaperActive) {
                    startWallpaperChange();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Wrapped in a catch because it runs from a delayed post that may fire after the view
         * state has changed.
         */
        private void scrollToPhoto(int position) {
            try {
                binding.recyclerView.scrollToPosition(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void scrollToItem(int position) {
            try {
                binding.recyclerView.scrollToPosition(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The callback reports the grid's row count through photoAdapter; its shown and hidden hooks
     * do nothing.
     */
    public final void initTipPopup(View anchor) {
        tipHelper = new ActionPopup(mainActivity, anchor, binding.recyclerView, new ActionPopup.Callback() {
            @Override
            public int getItemCount() {
                return photoAdapter.getItemCount();
            }

            @Override
            public void onShown() {

            }

            @Override
            public void onHidden() {

            }
        });
    }

    public final void refreshTipPopup() {
        try {
            if (tipHelper != null) tipHelper.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ActionPair[] getActionPairs() {
        return actionButtons;
    }

    /**
     * Reached after an action started through startAction completes: id 16 opens the photo picker,
     * and any other id runs the pending start.
     */
    @Override
    public void onActionResult(int actionId) {
        if (actionId == 16) openSelectPhotos();
        else startCurrentPhoto();
    }

    /**
     * Runs playSelected with whatever pendingPos is still set; with none it does nothing.
     */
    public final void startCurrentPhoto() {
        try {
            photoAdapter.playSelected();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void startSelectedPhoto() {
        try {
            if (photoAdapter == null) {
                return;
            }
            // startAction can stop the start. The pending position then stays set.
            if (startAction(0, 10)) {
                return;
            }
            photoAdapter.playSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void movePhoto(int pos, int toPos) {
        movePhotoTo(pos, toPos);
    }

    private void showLoadError() {
        showMessage(getString(R.string.load_photo_error), true);
    }

    private void showLoadSuccess() {
        showToast(R.string.load_photo_success);
    }

    /**
     * Confirming makes this album the activity's target, clears its installed flags in the
     * database when vwp_enable_random is set, and replays playSelected with the pending position
     * still in place.
     */
    public final void showActivePhotoWarning() {
        showConfirmDialog(getString(R.string.msg_active_album), getString(R.string.btn_cancel), getString(R.string.btn_ok),
                new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        try {
                            mainActivity.setTargetAlbumPhotos(album);
                            if (mainActivity.getBool("vwp_enable_random")) {
                                AlbumDatabase.getInstance(mainActivity);
                                AlbumDatabase.PhotoDao.clearInstalled(album.id);
                            }
                            photoAdapter.playSelected();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Writes the keys onViewCreated reads: the album, the first visible row and that row's pixel
     * offset from the top padding. A child top of -30 with padding 0 stores -30, and a nonzero
     * offset is restored with scrollToPositionWithOffset. No create-new flag is stored, so the
     * positions are used on restore. Returns null if anything fails, and createFromState accepts
     * null.
     */
    public Bundle saveState() {
        try {
            Bundle state = new Bundle();
            state.putSerializable("EXTRA_ALBUM_LIVE", album);
            final GridLayoutManager manager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
            state.putInt("extraCurrentPosition", manager.findFirstVisibleItemPosition());
            int offset = 0;
            try {
                final View child = binding.recyclerView.getChildAt(0);
                if (child != null) {
                    offset = child.getTop() - binding.recyclerView.getPaddingTop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            state.putInt("extraCurrentOffset", offset);
            if (hasWaitingPos && waitingPos != -1) {
                state.putInt("extraPosWaiting", waitingPos);
            }
            return state;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
