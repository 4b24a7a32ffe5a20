/*
 * Lets the user browse a scanned tree of media folders and pick photos to add to an album.
 * PhotoAdapter shows one folder at a time, with folders first, then media, and, for non-premium
 * users, placeholder slots placed after photos. Entering a folder pushes a PathEntry onto
 * pathStack, and going back pops it and replays the stack from the root list. Picks are kept per
 * folder path in selectionMap, while selectedCount totals them across folders; addSelectedToAlbum
 * writes them all in one database transaction. Reloads and sort changes call requestScanFolder,
 * isBusy blocks a second request until onFolderLoaded, and a sort change carries the open folder
 * path across by folder id.
 */
package viet.dev.apps.videowpchanger;

import android.database.sqlite.SQLiteStatement;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class SelectPhotoFragment extends BaseFragment implements FolderScanCallback {

    /**
     * Bound in onViewCreated. PhotoAdapter's constructor and PathEntry read it, so the adapter can
     * only be built after this is set.
     */
    public SelectPhotoBinding binding;
    /**
     * Created in onViewCreated, after binding, because its constructor passes binding.recyclerView
     * to the base adapter.
     */
    public PhotoAdapter adapter;
    /**
     * Built once in onViewCreated. hidePopupMenu dismisses it before most button actions.
     */
    public ActionPopup popupMenu;
    /**
     * Created on the first showSortMenu, then reused; onPause dismisses it.
     */
    public SortMenu sortMenu;
    /**
     * Target album, read from the arguments in onViewCreated. If it is null the fragment exits at
     * once through cancelAndExit.
     */
    public Album album;

    /**
     * Set by reloadPhotos and changeSortType and cleared in onFolderLoaded. While it is set,
     * reloadPhotos and showSortMenu return without doing anything.
     */
    public boolean isBusy = false;
    /**
     * Total picks across every folder, not just the open one. For example, 3 picks in folder A and
     * then 2 in folder B give 5 here, while adapter.getSelectedCount() gives 2.
     */
    public int selectedCount = 0;
    /**
     * One entry per folder level entered below the root; an empty list means the root is shown.
     * Each index is a position in the parent folder's list, so an entry only holds while the sort
     * order is unchanged.
     */
    public ArrayList<PathEntry> pathStack = new ArrayList<>();
    /**
     * Folder ids of the open path, written by savePendingPath before a re-sort and read by
     * restorePendingPath after it.
     */
    public ArrayList<Integer> pendingPath = new ArrayList<>();
    /**
     * Saved picks of folders the user has left, keyed by folder path. The open folder's picks only
     * get an entry when saveSelection runs.
     */
    public HashMap<String, SelectionState> selectionMap = new HashMap<>();

    /**
     * onViewCreated looks for the album under "EXTRA_ALBUM_LIVE", so a bundle without that key
     * makes the fragment exit as soon as its view is created.
     */
    public static SelectPhotoFragment newInstance(Bundle args) {
        SelectPhotoFragment f = new SelectPhotoFragment();
        f.setArguments(args);
        return f;
    }

    public static SelectPhotoFragment newInstanceForAlbum(Album album) {
        SelectPhotoFragment f = new SelectPhotoFragment();
        Bundle args = new Bundle();
        // Same key that onViewCreated reads and saveState writes, so a saveState bundle can be
        // passed back to newInstance.
        args.putSerializable("EXTRA_ALBUM_LIVE", album);
        f.setArguments(args);
        return f;
    }

    /**
     * Remembers which folder was entered and how far the parent grid was scrolled at that moment,
     * so going back can return to the same place.
     */
    public class PathEntry {
        public int index;
        public int firstVisible;
        public int offset;

        public PathEntry(int pos) {
            try {
                // Folders come before every video and ad slot, so a folder's list position is its
                // index in the folder's own item list, which restoreFolderPath and savePendingPath use.
                index = pos;
                // The constructor runs in enterFolder before bindFolder swaps the items, so these
                // values describe the parent folder's grid.
                firstVisible = ((GridLayoutManager) binding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                View firstChild = binding.recyclerView.getChildAt(0);
                // The first child is the first laid-out row, and its top minus the padding is the
                // offset that scrollToPositionWithOffset needs to put it back. For example, a top
                // of -30 with padding 8 gives -38.
                offset = firstChild != null ? firstChild.getTop() - binding.recyclerView.getPaddingTop() : 0;
            } catch (Exception e) {
                // If any step fails, the remaining fields stay 0. Going back then scrolls to the
                // top, because bindFolder treats 0 and 0 as nothing to restore.
                e.printStackTrace();
            }
        }
    }

    /**
     * One folder's picks: positions in that folder's adapter list, where placeholder slots also
     * count, and the MediaItems found at those positions.
     */
    public class SelectionState {
        public HashSet<Integer> selectedPositions;
        public ArrayList<MediaItem> selectedItems;

        public SelectionState(HashSet<Integer> pos, ArrayList<MediaItem> items) {
            selectedPositions = pos;
            selectedItems = items;
        }
    }

    /**
     * Lists one folder's children. Folders use view type 2, placeholders use SLOT_VIEW_TYPE and
     * photos use 0. Selection is tracked both as positions in selectedPositions and as the
     * MediaItem's own selected flag, and every change keeps the two in step.
     */
    public class PhotoAdapter extends BaseGridAdapter<MediaItem> {

        /**
         * Positions in items for the open folder only. bindFolder and showAlbumItems replace the
         * set rather than clearing it.
         */
        public HashSet<Integer> selectedPositions = new HashSet<>();
        /**
         * File names already in the album for the open folder. Photos with these names draw the
         * locked overlay and can't be picked.
         */
        public HashSet<String> albumSelectedPaths = null;
        /**
         * Path of the open folder. It is the key into both selectionMap and
         * mainActivity.albumPhotoNames.
         */
        public String albumKey = null;
        /**
         * Media count of the open folder, which updateSelectAllState compares with the pick and
         * album counts.
         */
        public int totalCount = 0;
        /**
         * Suffix shown after each folder's media count.
         */
        public String countLabel = "";
        /**
         * Root children list, set by showAlbumItems and restorePendingPath. restoreFolderPath
         * walks pathStack down from it.
         */
        public ArrayList<MediaItem> sourceItems;
        /** Thumbnails load at a grid cell's size. */
        public final int thumbSize = mainActivity.getScreenWidth() / SPAN_COUNT;
        /**
         * Overlay drawn over photos the user has picked.
         */
        public final Drawable selectedBackground = new ColorDrawable(ContextCompat.getColor(mainActivity, R.color.selected_overlay));
        /** Over the videos already in the album, which can't be picked. */
        public final Drawable lockedBackground = new ColorDrawable(ContextCompat.getColor(mainActivity, R.color.in_album_overlay));

        public PhotoAdapter() {
            super(mainActivity, binding.recyclerView, true, true);
            countLabel = getString(R.string.title_num_image);
        }

        @Override
        public int getPlaceholderSpan(MediaItem item) {
            return ((PlaceholderItem) item).getSpanSize();
        }

        @Override
        public boolean isPlaceholder(MediaItem item) {
            return (item instanceof PlaceholderItem);
        }

        @Override
        public int getViewType(MediaItem item) {
            return isPlaceholder(item) ? SLOT_VIEW_TYPE : 0;
        }

        // ===== HELPER: Kiểm tra path đã được chọn ở nơi khác chưa =====
        public final boolean isAlreadySelected(String path) {
            try {
                return albumSelectedPaths != null && !albumSelectedPaths.isEmpty() &&
                        albumSelectedPaths.contains(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Stores the open folder's picks under albumKey, or removes that entry when nothing is
         * picked; with no key it does nothing. It has to run while albumKey still names the folder
         * being left, which is why bindFolder and addSelectedToAlbum call it first.
         */
        public void saveSelection() {
            try {
                if (!TextUtils.isEmpty(albumKey)) {
                    SelectionState s = getSelectionState();
                    if (s != null)
                        selectionMap.put(albumKey, s);
                    else {
                        if (selectionMap.containsKey(albumKey))
                            selectionMap.remove(albumKey);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void scrollToOffset(int position, int offset) {
            try {
                GridLayoutManager layoutManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(position, offset);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns null when nothing is picked. The state shares this set rather than copying it.
         * If a position is past the list, the exception ends the loop and the state keeps the
         * items gathered so far.
         */
        public SelectionState getSelectionState() {
            if (selectedPositions.isEmpty())
                return null;
            ArrayList<MediaItem> items = new ArrayList<>();
            try {
                for (int p : selectedPositions)
                    items.add(this.items.get(p));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return new SelectionState(selectedPositions, items);
        }

        /**
         * Saves the folder being left, then switches the key and restores any saved positions for
         * the new one. The MediaItems keep their own selected flags, so restored positions line up
         * with what bindPhotoItem draws.
         */
        public void bindFolder(ArrayList<MediaItem> albumItems, String key, int count, int firstVisible, int offset) {
            try {
                this.saveSelection();
                albumKey = key;
                selectedPositions = new HashSet<>();
                totalCount = count;
                SelectionState saved = selectionMap.get(key);
                if (saved != null)
                    selectedPositions = saved.selectedPositions;

                // When albumPhotoNames is null or empty, albumSelectedPaths keeps its previous value.
                if (mainActivity.albumPhotoNames != null && !mainActivity.albumPhotoNames.isEmpty())
                    this.albumSelectedPaths = mainActivity.albumPhotoNames.get(albumKey);
                this.setItems(albumItems);
                // Runs after setItems, so the select-all box reflects the new folder's counts and
                // picks.
                updateSelectAllState();
                // When going back, firstVisible 12 with offset -40 is restored after a 50 ms post.
                // Entering a folder passes 0 and 0, which scrolls to the top.
                if (firstVisible > 0 || offset != 0)
                    binding.recyclerView.postDelayed(() -> scrollToOffset(firstVisible, offset), 50);
                else
                    binding.recyclerView.scrollToPosition(0);

                // The same short path is shown in the body and in the header.
                String path = VideoUtils.shortenPath(key);
                binding.tvPath.setText(path);
                binding.tvPathHeader.setText(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds the PathEntry before bindFolder so that it records the parent's scroll, then
         * opens the child at the top.
         */
        public final void enterFolder(int pos) {
            try {
                PathEntry entry = new PathEntry(pos);
                ScanFolder folder = (ScanFolder) getItem(pos);
                pathStack.add(entry);
                bindFolder(folder.getChildren(), folder.getPath(), folder.getMediaCount(), 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Unpicks only the open folder's items, drops its map entry and takes them off the total.
         * It returns false when something was unpicked, which keeps navigateUp on screen, and true
         * when nothing was picked.
         */
        public boolean removeSelectedItems() {
            try {
                int selectedSize = getSelectedCount();
                if (selectedSize > 0) { // bỏ chọn luôn
                    for (int selectedPosition : selectedPositions) {
                        // bỏ chọn từ các mục đã chọn trước đó.
                        items.get(selectedPosition).deselect();
                        notifyItemChanged(selectedPosition);
                    }

                    selectedPositions.clear();
                    // Xóa khỏi Map
                    if (selectionMap.containsKey(albumKey))
                        selectionMap.remove(albumKey);
                    // Subtracts only this folder's picks. With 2 here and 3 elsewhere the total
                    // goes from 5 to 3 and the bar stays, since it is refreshed only when the
                    // total reaches 0.
                    selectedCount -= selectedSize;
                    if (selectedCount < 0)
                        selectedCount = 0;
                    if (selectedCount == 0)
                        updateSelectionBar();
                    updateSelectAllState();
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }

        /**
         * Shows the box while some media in the folder is not yet in the album, and checks it when
         * every such item is picked. For example, a total of 10 with 3 in the album and 7 picked
         * gives visible and checked.
         */
        public final void updateSelectAllState() {
            int existingCount = albumSelectedPaths != null ? albumSelectedPaths.size() : 0;
            setSelectAllCheckbox(totalCount - existingCount > 0,
                    totalCount - getSelectedCount() - existingCount == 0);
        }

        /**
         * With picks in the open folder, only those are undone and other folders stay in the map.
         * With none here but a positive total, every folder in the map is unpicked and the map is
         * emptied. So with 2 here and 3 elsewhere, the first call leaves 3 and a second call
         * clears them.
         */
        public void clearSelection() {
            try {
                int selectedSize = getSelectedCount();
                if (selectedSize > 0) {
                    for (int selectedPosition : selectedPositions) {
                        // bỏ chọn từ các mục đã chọn trước đó.
                        items.get(selectedPosition).deselect();
                        notifyItemChanged(selectedPosition);
                    }

                    selectedCount -= selectedSize;
                    if (selectedCount < 0)
                        selectedCount = 0;
                } else {
                    if (selectedCount > 0) {

                        selectedCount = 0;
                        if (!selectionMap.isEmpty()) {
                            for (String key : selectionMap.keySet()) {
                                for (MediaItem item : selectionMap.get(key).selectedItems) {
                                    item.deselect();
                                }
                            }
                            selectionMap.clear();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            selectedPositions.clear();
            updateSelectionBar();
            updateSelectAllState();
        }

        /**
         * pos counts every entry, folders and slots included, so it matches adapter positions.
         * Only photos that are neither picked nor in the album are taken. maxItems 0 means no
         * limit; with 100, the loop stops at the 100th pick.
         */
        public void selectAll(int maxItems) {
            try {
                int pos = 0;
                int added = 0;
                for (MediaItem item : items) {
                    if (item.isPhoto() && !item.isSelected() && !isAlreadySelected(item.getName())) {
                        item.toggleSelected();
                        selectedPositions.add(pos);
                        selectedCount++;
                        notifyItemChanged(pos);
                        // Giới hạn số lượng chọn, cuộn tới mục cuối đã chọn
                        if (maxItems > 0 && ++added >= maxItems) {
                            try {
                                // Scrolls two rows past the last pick so it is visible, unless it
                                // is within the last two entries.
                                binding.recyclerView.scrollToPosition(pos < items.size() - 2 ? pos + 2 : pos);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                    pos++;
                }
                updateSelectionBar();
                updateSelectAllState();
                Analytics.logCustomEvent(new AnalyticsEvent("Actions", "SelectAllPhoto"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * A photo already in the album shows a toast and changes nothing. Otherwise the position
         * set, the total and the item's flag all flip together.
         */
        public final synchronized void toggleSelection(int pos) {
            try {
                MediaItem mediaItem = getItem(pos);
                // kiểm tra path khác album
                if (this.isAlreadySelected(mediaItem.getName())) {
                    showToast(R.string.msg_already_selected);
                    return;
                }
                if (selectedPositions.contains(pos)) {
                    // The int is boxed, so this removes the element equal to pos and not the
                    // element at an index.
                    selectedPositions.remove(pos);
                    selectedCount--;
                    if (selectedCount < 0)
                        selectedCount = 0;
                } else {
                    selectedPositions.add(pos);
                    selectedCount++;
                }
                items.get(pos).toggleSelected();
                notifyItemChanged(pos);
                updateSelectionBar();
                updateSelectAllState();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * For non-premium users a placeholder goes after each photo for which slots.nextSlot
         * returns an index other than -1, so the positions of later items move. Premium users get
         * the list unchanged.
         */
        public final void setItems(ArrayList<MediaItem> albumItems) {
            items = new ArrayList<>();
            if (!mainActivity.isPremiumUser()) {
                PlaceholderSlots slots = mainActivity.getDefaultSlots();
                mainActivity.setSlotOffset(slots.start);
                for (MediaItem m : albumItems) {
                    items.add(m);
                    // Only photos move the slot sequence forward; folders and other media never
                    // get a placeholder after them.
                    int slotIndex = m.isPhoto() ? slots.nextSlot() : -1;
                    if (slotIndex != -1)
                        items.add(new PlaceholderItem(slotIndex));
                }
            } else {
                items.addAll(albumItems);
            }

            this.notifyDataSetChanged();
        }

        /**
         * Replays pathStack from the root list, each entry's index picking a child folder one
         * level down. For example, the stack [4, 1] opens sourceItems[4] and then its child at 1.
         * With an empty stack the root itself is bound.
         */
        public void restoreFolderPath(int firstVisible, int offset) {
            ArrayList<MediaItem> items = this.sourceItems;
            String key = mainActivity.getScanFolder().getPath();
            int count = mainActivity.getScanFolder().getMediaCount();
            for (PathEntry entry : pathStack) {
                ScanFolder folder = (ScanFolder) items.get(entry.index);
                items = folder.getChildren();
                key = folder.getPath();
                count = folder.getMediaCount();
            }
            bindFolder(items, key, count, firstVisible, offset);
        }

        /**
         * Resets to the root of a fresh scan. Every folder's saved picks are unpicked and dropped,
         * the path is emptied and the total returns to 0 before the new list is shown.
         */
        public void showAlbumItems(ArrayList<MediaItem> albumItems, String key, int count) {
            try {
                this.sourceItems = albumItems;
                this.albumKey = key;
                this.selectedPositions = new HashSet<>();
                this.totalCount = count;
                selectedCount = 0;
                // As in bindFolder, albumSelectedPaths keeps its old value when albumPhotoNames is
                // null or empty.
                if (mainActivity.albumPhotoNames != null && !mainActivity.albumPhotoNames.isEmpty())
                    this.albumSelectedPaths = mainActivity.albumPhotoNames.get(albumKey);
                // Xóa Map của SelectPhoto
                if (!selectionMap.isEmpty()) {
                    for (String folderKey : selectionMap.keySet()) {
                        for (MediaItem item : selectionMap.get(folderKey).selectedItems) {
                            item.deselect();
                        }
                    }
                    selectionMap.clear();
                }
                pathStack = new ArrayList<>();

                this.setItems(albumItems);
                updateSelectionBar();
                updateSelectAllState();
                binding.recyclerView.scrollToPosition(0);

                String path = VideoUtils.shortenPath(key);
                binding.tvPath.setText(path);
                binding.tvPathHeader.setText(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public final void bindFolderItem(FolderViewHolder holder, int pos) {
            ScanFolder folder = (ScanFolder) getItem(pos);
            ((ItemFolderBinding) holder.binding).tvName.setText(VideoUtils.getStorageDisplayPath(mainActivity, folder));
            ((ItemFolderBinding) holder.binding).tvCount.setText(folder.getMediaCount() + countLabel);
        }

        public final void bindPhotoItem(ImageViewHolder holder, int pos) {
            MediaItem item = getItem(pos);
            ItemImageBinding binding = (ItemImageBinding) holder.binding;
            ImageLoader.load(binding.ivThumb, item.getUri(), thumbSize, imageOptions);
            binding.tvName.setText(item.getName());
            // The info line is looked up for this item under the open folder's key.
            binding.tvInfo.setText(mainActivity.getMediaInfo(item, albumKey));

            // The locked overlay takes precedence over the picked state, so a photo already in the
            // album always shows as locked.
            boolean isAlreadySelected = isAlreadySelected(item.getName());
            if (isAlreadySelected) {
                binding.vSelected.setBackground(lockedBackground);
                binding.vSelected.setVisibility(View.VISIBLE);
            } else {
                binding.vSelected.setBackground(selectedBackground);
                binding.vSelected.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
            }
        }

        private void onFolderClick(FolderViewHolder holder, View v) {
            try {
                // The position is read at click time, because rebinding can move items after the
                // holder was bound.
                enterFolder(holder.getAdapterPosition());
                hidePopupMenu();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        private void onPhotoCheckClick(ImageViewHolder holder, View v) {
            try {
                // Only a tap on the thumbnail toggles the pick; the rest of the cell has no
                // listener here.
                toggleSelection(holder.getAdapterPosition());
                hidePopupMenu();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void clear() {

            try {
                albumKey = null;
                selectedPositions = new HashSet<>();
                selectedCount = 0;
                selectionMap = new HashMap<>();
                pathStack = new ArrayList<>();
                this.items = new ArrayList<>();
                this.notifyDataSetChanged();
                updateSelectionBar();
                setSelectAllCheckbox(false, false);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemViewType(int position) {
            try {
                if (getItem(position) instanceof ScanFolder)
                    return 2;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
            if (viewType == SLOT_VIEW_TYPE) {
                return createSlotHolder(parent);
            } else if (viewType == 2) {
                ItemFolderBinding binding = ItemFolderBinding.inflate(LayoutInflater.from(mainActivity),
                        parent, false);
                FolderViewHolder holder = new FolderViewHolder(binding);
                setClickListener(holder.itemView, view -> onFolderClick(holder, view));
                return holder;
            } else {
                ItemImageBinding binding = ItemImageBinding.inflate(LayoutInflater.from(mainActivity),
                        parent, false);
                ImageViewHolder holder = new ImageViewHolder(binding);
                binding.ivThumb.setOnClickListener(view -> onPhotoCheckClick(holder, view));
                return holder;
            }
        }

        @Override
        public void bindHolder(RecyclerView.ViewHolder holder, int pos) {
            if (holder.getItemViewType() == SLOT_VIEW_TYPE)
                bindSlot(holder, ((PlaceholderItem) getItem(pos)).slotIndex);
            else if (holder.getItemViewType() == 2)
                bindFolderItem((FolderViewHolder) holder, pos);
            else
                bindPhotoItem((ImageViewHolder) holder, pos);
        }

        /**
         * Counts the open folder only; the total across folders is selectedCount.
         */
        public int getSelectedCount() {
            return selectedPositions != null ? selectedPositions.size() : 0;
        }
    }

    @Override
    public ActionPair[] getActionPairs() {
        return null;
    }

    /**
     * Uses the same path as the system back press, one folder up or out of the screen.
     */
    private void onBackClick(View v) {
        hidePopupMenu();
        navigateUp();
    }

    private void onClearClick(View v) {
        try {
            hidePopupMenu();
            adapter.clearSelection();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The add action is handed to mainActivity.runAction, which calls addSelectedToAlbum.
     */
    private void onAddClick(View v) {
        hidePopupMenu();
        try {
            mainActivity.runAction(this::addSelectedToAlbum);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void onSelectAllClick(View v) {
        hidePopupMenu();
        toggleSelectAll();
    }

    private void onRefreshClick(View v) {
        hidePopupMenu();
        reloadPhotos();
    }

    private void onSortClick(View v) {
        hidePopupMenu();
        showSortMenu();
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseSortMenu();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isClosing())
            cancelAndExit();
    }

    @Override
    public int getPageType() {
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_photo;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = SelectPhotoBinding.bind(view);
        BaseGridAdapter.setup(mainActivity, binding.recyclerView, null)
                .setSpanSizeLookup((adapter = new PhotoAdapter()).getSpanSizeLookup());
        binding.recyclerView.setAdapter(adapter);

        setClickListener(binding.btnBack, this::onBackClick);
        setClickListener(binding.btnClear, this::onClearClick);
        setClickListener(binding.btnAdd, this::onAddClick);
        setClickListener(binding.btnSelectAll, this::onSelectAllClick);
        setClickListener(binding.btnRefresh, this::onRefreshClick);
        setClickListener(binding.btnSort, this::onSortClick);

        if (getArguments() != null && getArguments().containsKey("EXTRA_ALBUM_LIVE")) {
            album = (Album) getArguments().getSerializable("EXTRA_ALBUM_LIVE");
            // The key is dropped once read; the album stays in the field.
            getArguments().remove("EXTRA_ALBUM_LIVE");
        }

        if (album == null) {
            // Dữ liệu null
            cancelAndExit();
            return;
        }
        binding.tvCount.setText(getString(R.string.format_num_photo_album, album.photoCount));
        showPopupMenuAnchor(view);

        // An existing scan is shown at once. Otherwise, when the album's names are not loaded yet
        // and it has photos, reloadPhotos waits for loadAlbumById to complete.
        if (mainActivity.hasScanFolder()) {
            // Lấy dữ liệu ngay
            adapter.showAlbumItems(mainActivity.getScanFolder().getChildren(), mainActivity.getScanFolder().getPath(),
                    mainActivity.getScanFolder().getMediaCount());
        } else {
            if (mainActivity.albumPhotoNames == null && album.photoCount > 0)
                // Nghe lén dữ liệu sẽ trả về khi load xong
                mainActivity.loadAlbumById(album.id, new Completion() {
                    @Override
                    public void onComplete() {
                        reloadPhotos();
                    }
                });
            else
                reloadPhotos();
        }
    }

    @Override
    public String getScreenName() {
        return "SelectPhoto";
    }

    /**
     * runInBackground inserts every picked photo from every folder in one transaction and appends
     * them to the activity's album lists, and onResult reports the outcome. Any failure restores
     * the album fields, so only the notice or the error toast differ.
     */
    public final void addSelectedToAlbum() {
        try {
            showLoading(getString(R.string.msg_loading), false);
            runAsync(new AsyncCallable<Void>() {
                // Set when the inserts are rolled back; the notice then reports the failure.
                private boolean failed;

                @Override
                public Void runInBackground() {
                    try {
                        // Lưu lại lựa chọn của album đang mở
                        adapter.saveSelection();

                        if (!selectionMap.isEmpty()) {

                            Iterator<String> iterator = selectionMap.keySet().iterator();
                            // Index of the last photo already in the album; each new photo gets
                            // the next number. -1 means it has not been found yet.
                            int sequence = -1;
                            // Restored if the transaction fails, so the album row keeps its values.
                            final int oldCount = album.photoCount, oldIndex = album.currentIndex;
                            final String oldPath = album.currentPath;
                            SQLiteStatement statement = null;
                            try {
                                // Bắt đầu transaction MỘT LẦN duy nhất
                                AlbumDatabase.getInstance(mainActivity);
                                AlbumDatabase.getDatabase().beginTransaction();
                                // A single compiled insert is reused for every row and closed in
                                // finally.
                                statement = AlbumDatabase.PhotoDao.compileInsertPhoto();
                                ArrayList<AlbumItem> albumItems = mainActivity.getPhotoItems();
                                if (albumItems == null)
                                    albumItems = new ArrayList<>();
                                HashMap<String, HashSet<String>> paths = mainActivity.albumPhotoNames;
                                if (paths == null)
                                    paths = new HashMap<>();
                                // For non-premium users the album list carries PhotoDivider
                                // entries at slot positions, which have to be kept as new photos
                                // are added.
                                boolean isFixed = !mainActivity.isPremiumUser();
                                PlaceholderSlots slots = null;
                                // vị trí để chèn một dữ liệu
                                if (!albumItems.isEmpty()) {

                                    if (isFixed)
                                        slots = mainActivity.getPlaceholderSlots(0);

                                    // Without fixed slots the last item gives sequence. With them,
                                    // trailing items for which matchesSlot is false are passed
                                    // over, and the last of them in the list gives sequence. The
                                    // scan stops at the first item that matches; if that item is a
                                    // divider and sequence is still -1, the item before it gives
                                    // sequence.
                                    for (int i = albumItems.size() - 1; i >= 0; i--) {
                                        AlbumItem item = albumItems.get(i);

                                        if (isFixed) {
                                            if (slots.matchesSlot(item.isPlaceholder(), item.isPlaceholder() ? ((PhotoDivider) item).getSlotIndex() : 0)) {
                                                if (item.isPlaceholder() && sequence == -1) {
                                                    if (i > 0)
                                                        sequence = albumItems.get(i - 1).index;
                                                }
                                            } else {
                                                if (sequence == -1)
                                                    sequence = item.index;
                                                continue;
                                            }
                                        } else {
                                            sequence = item.index;
                                        }

                                        break;
                                    }

                                    if (isFixed) {
                                        // Adds a divider for the current list size when
                                        // slotForCount returns one, before the new photos are
                                        // appended.
                                        int newDivId = slots.slotForCount(albumItems.size());
                                        if (newDivId != -1)
                                            albumItems.add(new PhotoDivider(newDivId));
                                    }
                                } else {
                                    if (isFixed)
                                        slots = mainActivity.getDefaultSlots();
                                }

                                // If nothing gave an index, numbering starts from photoCount.
                                // Because sequence is incremented before each insert, an album of
                                // 5 gets 6 for its first new photo.
                                if (sequence == -1)
                                    sequence = album.photoCount;

                                // Only the first picked item is offered as cover, and only when
                                // the album has no cover path yet.
                                boolean assignCover = true;
                                while (iterator.hasNext()) {

                                    String folderPath = iterator.next();
                                    SelectionState state = selectionMap.get(folderPath);
                                    for (MediaItem item : state.selectedItems) {
                                        // Items unpicked after the state was saved stay in
                                        // selectedItems but are skipped here.
                                        if (item.isSelected()) {
                                            sequence++;
                                            // URI photo đã chọn
                                            long idInserted = AlbumDatabase.PhotoDao.bindInsertPhoto(album.id, item.getName(),
                                                    folderPath, sequence, 0, 0, 0, statement);

                                            // -1 means the row was not inserted. Only inserted
                                            // rows reach the lists and the photo count.
                                            if (idInserted != -1) {
                                                AlbumItem albumItem = new AlbumItem();
                                                albumItem.id = (int) idInserted;
                                                albumItem.albumId = (int) album.id;
                                                albumItem.fileName = item.getName();
                                                albumItem.folderPath = folderPath;
                                                albumItem.index = sequence;
                                                albumItem.mediaInfo = 0;
                                                albumItem.mediaExtra = 0;
                                                // Lưu lại liên tục vào paths của album này. Nếu đã chọn thì không cho chọn lại.
                                                HashSet<String> pathsInFolder = paths.get(albumItem.folderPath);
                                                if (pathsInFolder == null)
                                                    pathsInFolder = new HashSet<>();
                                                pathsInFolder.add(albumItem.fileName);
                                                paths.put(albumItem.folderPath, pathsInFolder);
                                                // Thêm vào list hiện tại
                                                albumItems.add(albumItem);
                                                album.photoCount++;

                                                // Nếu lớn hơn sẽ phải xuống dòng
                                                if (isFixed) {
                                                    // A divider may follow each new photo, just as
                                                    // setItems places slots after photos.
                                                    int newDivId = slots.nextSlot();
                                                    if (newDivId != -1)
                                                        albumItems.add(new PhotoDivider(newDivId));
                                                }
                                            }
                                            if (assignCover) {
                                                // chọn cover thôi
                                                if (TextUtils.isEmpty(album.currentPath)) {
                                                    album.currentIndex = 0;
                                                    album.currentPath = folderPath + "/" + item.getName();
                                                }

                                                assignCover = false;
                                            }
                                        }
                                        // Giải phóng, bỏ chọn
                                        item.deselect();
                                    }
                                }

                                // The activity's lists are replaced before the commit flag is set.
                                // If this throws, the catch block clears them instead.
                                mainActivity.setPhotoLists(albumItems, paths);
                                AlbumDatabase.getDatabase().setTransactionSuccessful();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // The inserts are rolled back: the album keeps its count and
                                // cover, and its lists (changed in place) are read again.
                                album.photoCount = oldCount;
                                album.currentIndex = oldIndex;
                                album.currentPath = oldPath;
                                mainActivity.setPhotoLists(null, null);
                                failed = true;
                            } finally {
                                if (statement != null) statement.close();
                                AlbumDatabase.getDatabase().endTransaction();
                            }
                            // Album metadata (photo count, cover) is written after the transaction
                            // has been closed, with the restored values after a rollback.
                            AlbumDatabase.AlbumDao.updateAlbumMeta(album);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    return null;
                }

                @Override
                public void onResult(Void result) {
                    hideLoading();
                    try {
                        if (failed) {
                            showToast(R.string.msg_has_error);
                            cancelAndExit();
                            return;
                        }
                        Analytics.logCustomEvent(new CountEvent("CountSelect", selectedCount),
                                new CountEvent("PhotoInAlbum", album.photoCount),
                                new AnalyticsEvent("Actions", "SelectPhoto"),
                                new AnalyticsEvent("AlbumInfo", album.name + ":" + album.photoCount));

                        String content = getString(R.string.msg_added_photos_to_album, selectedCount);
                        // The notice's action opens the album at its last photo.
                        mainActivity.showNotice(5, content, this::openAlbumAtLastPhoto);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                // photoCount - 1 is the last photo's index, for example 11 for 12 photos, and
                // getPositionFor turns it into a list position. On error the album opens at 0.
                private void openAlbumAtLastPhoto() {
                    try {
                        finishWithResult(mainActivity.getPositionFor(album.photoCount - 1));
                    } catch (Throwable e) {
                        e.printStackTrace();
                        cancelAndExit();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            cancelAndExit();
        }
    }

    @Override
    public boolean handlesBackPress() {
        return true;
    }

    /**
     * The button's selected state decides the action. If it is on, all picks are cleared.
     * Otherwise premium users select everything, and other users see a limit dialog whose reward
     * selects up to 100; cancel does nothing.
     */
    public final void toggleSelectAll() {
        try {
            if (binding.btnSelectAll.isSelected()) {
                adapter.clearSelection();
                binding.btnSelectAll.setSelected(false);
            } else {
                if (mainActivity.isPremiumUser())
                    selectAllPhotos(0);
                else
                    mainActivity.showLimitDialog(R.string.title_limit,
                            mainActivity.isRewardBlocked() ? getString(R.string.msg_function_not_available)
                                    : getString(R.string.msg_limit_select_all, 100),
                            false, "SelectAll", new RewardCallback() {
                                @Override
                                public void onRewarded() {
                                    selectAllPhotos(100);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void selectAllPhotos(int maxItems) {
        adapter.selectAll(maxItems);
    }

    /**
     * Leaves the screen by opening the album at the given list position.
     */
    public void finishWithResult(int position) {
        try {
            if (mainActivity != null)
                mainActivity.openAlbumPhotos(album, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelAndExit() {
        // Every exit path opens the album at its first position.
        finishWithResult(0);
    }

    public final void showPopupMenuAnchor(View anchor) {
        // The popup asks the adapter for its live item count each time it needs one.
        popupMenu = new ActionPopup(mainActivity, anchor, binding.recyclerView, new ActionPopup.Callback() {
            @Override
            public int getItemCount() {
                return adapter.getItemCount();
            }

            @Override
            public void onShown() {

            }

            @Override
            public void onHidden() {

            }
        });
    }

    public final void hidePopupMenu() {
        try {
            if (popupMenu != null)
                popupMenu.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActionResult(int position) {

    }

    /**
     * Does nothing before the adapter exists.
     */
    public void applySpanCount(int spanCount) {
        try {
            if (adapter != null)
                adapter.setSpanCount(spanCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same key as newInstanceForAlbum, so newInstance(saveState()) gets the same album.
     */
    public Bundle saveState() {
        try {
            Bundle bundle = new Bundle();
            bundle.putSerializable("EXTRA_ALBUM_LIVE", album);
            return bundle;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Turns the saved folder ids back into positions in the re-sorted tree and rebuilds pathStack
     * from them. For example, [7, 12] finds id 7 at index 3 of the root and id 12 at index 0 of
     * its children, giving the stack [3, 0]. Any id that is not found returns false.
     */
    public final boolean restorePendingPath() {
        try {
            if (!this.pendingPath.isEmpty()) {
                this.pathStack.clear();
                ScanFolder folder = null;
                ArrayList<MediaItem> items = mainActivity.getScanFolder().getChildren();
                // The re-sorted root is the list that restoreFolderPath walks the path over.
                this.adapter.sourceItems = items;
                for (int dirId : pendingPath) {
                    int index = 0;
                    folder = null;
                    for (MediaItem item : items) {
                        if (item instanceof ScanFolder) {
                            if (item.getId() == dirId) {
                                folder = (ScanFolder) item;
                                this.pathStack.add(new PathEntry(index));
                                break;
                            }
                        }
                        // Every entry is counted, so the index is a list position that
                        // restoreFolderPath can use directly.
                        index++;
                    }

                    if (folder == null)
                        return false;

                    items = folder.getChildren();
                }

                if (folder == null)
                    return false;

                // The restored folder opens at the top, because its scroll position is not carried
                // across the sort.
                this.adapter.bindFolder(items, folder.getPath(), folder.getMediaCount(), 0, 0);
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Records the open path as folder ids while the stack indices still match the current order.
     * An empty stack leaves an empty list, and restorePendingPath then returns false.
     */
    public final void savePendingPath() {
        try {
            // Xóa cũ trước
            pendingPath.clear();
            if (pathStack.isEmpty())
                return;

            ArrayList<MediaItem> items = mainActivity.getScanFolder().getChildren();
            ScanFolder folder = null;
            for (PathEntry p : pathStack) {
                folder = (ScanFolder) items.get(p.index);
                items = folder.getChildren();
                pendingPath.add(folder.getId());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void releaseSortMenu() {
        try {
            if (sortMenu != null)
                sortMenu.dismiss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFolderLoaded(ScanFolder folder, boolean sort) {
        try {
            if (folder != null && folder.isLoaded() && adapter != null) {
                if (!(sort && restorePendingPath())) {
                    adapter.showAlbumItems(folder.getChildren(), folder.getPath(), folder.getMediaCount());
                } else {
                    pendingPath.clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        hideProgress();
        isBusy = false;

    }

    public final void hideProgress() {
        try {
            binding.progressBar.setVisibility(View.GONE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for the current sort type, before setup or while closing. Otherwise it marks
     * the screen busy, saves the path, clears the grid and asks for a sorted rescan, which ends in
     * onFolderLoaded.
     */
    public void changeSortType(int type) {
        try {
            if (mainActivity == null || adapter == null)
                return;
            if (type == mainActivity.getSortType())
                return;
            if (isClosing())
                return;

            isBusy = true;
            showProgress();
            this.mainActivity.setSortType(type);
            // The path is saved as folder ids before clear empties pathStack, because stored
            // indices may not match after a re-sort.
            savePendingPath();
            adapter.clear();
            this.mainActivity.requestScanFolder(true, this);

            Analytics.logEventWithOptionalSuffix("ChangeSortType", false, true,
                    new AnalyticsEvent("OtherActions", "SP_" + type));
        } catch (Exception e) {
            e.printStackTrace();
            isBusy = false;
        }
    }

    public final void showProgress() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Ignored while a load is running, so the sort can't change in the middle of a scan.
     */
    public final void showSortMenu() {
        try {
            if (isBusy)
                return;
            if (sortMenu == null)
                sortMenu = new SortMenu();
            sortMenu.show(mainActivity, binding.btnSort, mainActivity.getSortType(), this::changeSortType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * At the root, back first clears picks and stays on screen. If the open folder had picks,
     * removeSelectedItems returns false. If only other folders had picks, the total is still above
     * 0 after it, so the map clear keeps the screen. Only when nothing was picked does it exit.
     */
    public void navigateUp() {
        try {
            // Back first pops one folder level. restoreFolderPath then replays the shorter stack
            // and lands on the parent at its saved scroll position.
            if (!pathStack.isEmpty() && adapter != null) {// Có path về lại path cũ
                PathEntry state = pathStack.get(pathStack.size() - 1);
                int firstVisible = state.firstVisible;
                int offset = state.offset;
                pathStack.remove(pathStack.size() - 1);
                this.adapter.restoreFolderPath(firstVisible, offset);
            } else {
                // Bỏ chọn trước
                boolean needBack = true;
                if (adapter != null) {
                    needBack = adapter.removeSelectedItems();
                }

                if (!selectionMap.isEmpty()) {
                    // Xóa hết album đã chọn trước
                    for (String folderKey : selectionMap.keySet()) {
                        SelectionState state = selectionMap.get(folderKey);
                        for (MediaItem item : state.selectedItems) {
                            item.deselect();
                        }
                    }

                    selectionMap.clear();
                    if (selectedCount > 0) {
                        needBack = false;
                        selectedCount = 0;
                        updateSelectionBar();
                    }
                }

                if (needBack)
                    // Cho phép quay về
                    cancelAndExit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            cancelAndExit();
        }
    }

    /**
     * The view's tag remembers whether the bar was last shown, so visibility only changes when the
     * total crosses zero. The count text is refreshed on every call while the bar is shown.
     */
    public final void updateSelectionBar() {
        boolean showBar = selectedCount > 0;
        // Tag lưu trạng thái hiển thị hiện tại của thanh chọn
        Boolean barShown = (Boolean) binding.layoutSelection.getTag(0xDEADBEEF);

        // A missing tag counts as hidden, so the first call with a positive total shows the bar.
        if ((barShown != null && barShown) != showBar) {
            binding.layoutSelection.setTag(0xDEADBEEF, showBar);
            if (showBar) {
                binding.layoutSelection.setVisibility(View.VISIBLE);
                // Không cho người dùng thao tác khi đang chọn
                binding.layoutActions.setVisibility(View.GONE);
                binding.btnRefresh.setVisibility(View.GONE);
                binding.btnSort.setVisibility(View.GONE);
            } else {
                binding.layoutSelection.setVisibility(View.GONE);
                binding.layoutActions.setVisibility(View.VISIBLE);
                binding.btnRefresh.setVisibility(View.VISIBLE);
                binding.btnSort.setVisibility(View.VISIBLE);
            }
        }
        if (showBar) {
            binding.tvCount.setText(getString(R.string.format_selected_photo, selectedCount));
        }
    }

    /**
     * Hidden whenever visible is false; checked only matters while the box is shown.
     */
    public final void setSelectAllCheckbox(boolean visible, boolean checked) {
        try {
            if (visible) {
                binding.btnSelectAll.setVisibility(View.VISIBLE);
                binding.btnSelectAll.setSelected(checked);
            } else
                binding.btnSelectAll.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while another load is running, before setup or while closing. Otherwise it
     * clears the grid and requests an unsorted scan, so onFolderLoaded shows the root.
     */
    public void reloadPhotos() {
        try {
            if (mainActivity == null || adapter == null)
                return;

            if (isBusy)
                return;
            if (isClosing())
                return;

            // isBusy blocks another load or sort change until onFolderLoaded clears it, or until an
            // exception does here.
            isBusy = true;
            showProgress();

            this.adapter.clear();
            this.mainActivity.requestScanFolder(false, this);

        } catch (Exception e) {
            e.printStackTrace();
            isBusy = false;
        }

    }
}
