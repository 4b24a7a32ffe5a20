/*
 * Shows a scanned folder tree as a grid. Folder cells open that folder, image cells show a
 * thumbnail and info, and the user can make an album from the folder shown. The open path is kept
 * in scrollStack with one ScrollState per level, holding the child index in its parent and the
 * parent grid's scroll position. navigateUp and getCurrentFolder rebuild folders by walking these
 * indexes down from mainActivity's scan folder. A reload or sort change clears the grid and asks
 * mainActivity for a new scan, and loading blocks a second reload until onFolderLoaded resets it.
 * Before a sort change the path is saved as folder ids, because indexes shift with order, and
 * restoreFolderPath reopens it after the scan.
 */
package viet.dev.apps.videowpchanger;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SelectFolderFragment extends BaseFragment implements FolderScanCallback {
    public FragmentSelectFolderBinding binding;
    public FolderAdapter folderAdapter;
    public ActionPopup fastScroller;
    public SortMenu sortMenu;
    /**
     * Set while a scan is requested; reloadFolders and showSortMenu do nothing while it is true,
     * and onFolderLoaded or a failed request resets it.
     */
    public boolean loading = false;
    /**
     * The open path, root first: entry i holds the index of the level-i folder among its parent's
     * children, so an empty stack means the root is shown.
     */
    public ArrayList<ScrollState> scrollStack = new ArrayList<>();

    /**
     * Ids of the opened folders, root first; saveFolderPath fills it before a sort change and
     * onFolderLoaded clears it once restoreFolderPath has reopened them.
     */
    public ArrayList<Integer> folderIds = new ArrayList<>();

    /**
     * Index of an opened folder in its parent, with the scroll position of the parent list.
     */
    public class ScrollState {

        /**
         * Records the grid's current scroll, so it must be built before the grid switches to the
         * opened folder. offset is the first child's top minus the top padding, e.g. a top of 4
         * with padding 16 gives -12. If reading fails, the fields not yet set stay 0.
         */
        public ScrollState(int index) {
            this.index = index;
            try {
                GridLayoutManager layoutManager = (GridLayoutManager) binding.rvFolders.getLayoutManager();
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                View firstVisibleView = binding.rvFolders.getChildAt(0);
                offset = firstVisibleView != null ? firstVisibleView.getTop() - binding.rvFolders.getPaddingTop() : 0;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        public int firstVisible;
        public int offset;
        public int index;
    }


    public static SelectFolderFragment newInstance() {
        return new SelectFolderFragment();
    }

    @Override
    public int getPageType() {
        return 5;
    }

    @Override
    public ActionPair[] getActionPairs() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_folder;
    }

    @Override
    public void onActionResult(int id) {

    }

    @Override
    public String getScreenName() {
        return "SelectFolder";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentSelectFolderBinding.bind(view);
        // The adapter is created here, after binding is set, because its constructor and field
        // initializers read binding.rvFolders and mainActivity; the grid's span lookup comes from
        // that adapter.
        BaseGridAdapter.setup(mainActivity, binding.rvFolders, null).setSpanSizeLookup((folderAdapter = new FolderAdapter()).getSpanSizeLookup());
        binding.rvFolders.setAdapter(folderAdapter);
        setClickListener(binding.btnUp, this::onUpClick);
        setClickListener(binding.btnCreateAlbum, this::onAlbumClick);
        setClickListener(binding.btnReload, this::onReloadClick);
        binding.tvTitle.setSelected(true);
        setClickListener(binding.btnSort, this::onSortClick);
        setupFastScroller(view);
        // Reuses a scan mainActivity already holds and starts at its root; otherwise a new scan is
        // requested.
        if (mainActivity.hasScanFolder()) {
            folderAdapter.setFolder(mainActivity.getScanFolder().getChildren(), mainActivity.getScanFolder());
        } else {
            reloadFolders();
        }
    }

    public final void setupFastScroller(View view) {
        fastScroller = new ActionPopup(mainActivity, view, binding.rvFolders, new ActionPopup.Callback() {
            @Override
            public void onShown() {
            }

            @Override
            public void onHidden() {
            }

            @Override
            public int getItemCount() {
                // Read on demand, so the popup follows whichever folder is currently listed.
                return folderAdapter.getItemCount();
            }
        });
    }

    /**
     * Lists the children of currentFolder; view type 2 marks a ScanFolder cell and 0 any other
     * item, and only folder cells react to taps, by opening that folder.
     */
    public class FolderAdapter extends BaseGridAdapter<MediaItem> {

        /**
         * Suffix appended to each folder's count, read from a string resource in the constructor.
         */
        public String itemCountLabel = "";

        /**
         * Folder whose children are listed; null after clear until showFolder or setFolder sets
         * it, and getCurrentFolder can rebuild it from scrollStack.
         */
        public ScanFolder currentFolder = null;

        /** Thumbnails load at a grid cell's size. */
        public final int imageWidth = mainActivity.getScreenWidth() / SPAN_COUNT;
        /**
         * Square thumbnails: height equals the computed width.
         */
        public final int imageHeight = imageWidth;

        public FolderAdapter() {
            super(mainActivity, binding.rvFolders, true, false);
            itemCountLabel = getString(R.string.title_num_image);
        }

        @Override
        public void clear() {
            try {
                currentFolder = null;
                // Dropping the path here is why applySortType must save it before calling clear.
                scrollStack = new ArrayList<>();
                items = new ArrayList<>();
                notifyDataSetChanged();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void bindHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // Dispatches on the type from getItemViewType: 0 is an image, anything else a folder.
            if (holder.getItemViewType() == 0) {
                bindImageItem((ImageViewHolder) holder, position);
            } else {
                bindFolderItem((FolderViewHolder) holder, position);
            }
        }

        @Override
        public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
            // Any view type other than 0 gets a folder cell, and only folder cells get a click
            // listener.
            if (viewType == 0) {
                ItemImageBinding binding = ItemImageBinding.inflate(LayoutInflater.from(mainActivity), parent, false);
                return new ImageViewHolder(binding);
            } else {
                ItemFolderBinding binding = ItemFolderBinding.inflate(LayoutInflater.from(mainActivity), parent, false);
                FolderViewHolder viewHolder = new FolderViewHolder(binding);
                SelectFolderFragment.this.setClickListener(viewHolder.itemView, v -> onItemClick(viewHolder, v));
                return viewHolder;
            }
        }

        private void onItemClick(FolderViewHolder viewHolder, View v) {
            try {
                openFolder(viewHolder.getAdapterPosition());
                dismissFastScroller();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }

        public final void openFolder(int index) {
            try {
                // Captures the grid's scroll before showFolder replaces the items, so navigateUp
                // can return to this spot.
                ScrollState state = new ScrollState(index);

                ScanFolder folder = (ScanFolder) getItem(index);
                // Pushed once the row is known to be a folder, so a stale tap leaves the path as
                // it was.
                scrollStack.add(state);
                // Opened folders start at the top.
                showFolder(folder.getChildren(), folder, 0, 0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Replaces the items with mediaList and shows result's name. firstVisible and offset say
         * where to scroll; a firstVisible of 0 or below with a zero offset means the top.
         */
        public void showFolder(ArrayList<MediaItem> mediaList, ScanFolder result, int firstVisible, int offset) {
            try {
                this.currentFolder = result;
                items = new ArrayList<>();
                items.addAll(mediaList);
                notifyDataSetChanged();

                if (firstVisible <= 0 && offset == 0) {
                    binding.rvFolders.scrollToPosition(0);
                } else {
                    // Delayed 50 ms so the scroll is applied after the grid has taken the new
                    // items.
                    binding.rvFolders.postDelayed(() -> restoreScrollOffset(firstVisible, offset), 50);
                }
                binding.tvFolderName.setText(VideoUtils.getStorageDisplayName(mainActivity, result));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        private void restoreScrollOffset(final int firstVisible, final int offset) {
            try {
                GridLayoutManager layoutManager = (GridLayoutManager) binding.rvFolders.getLayoutManager();
                // Puts item firstVisible offset pixels from the grid's top, matching the values
                // ScrollState recorded.
                layoutManager.scrollToPositionWithOffset(firstVisible, offset);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        public final void bindFolderItem(@NonNull FolderViewHolder holder, final int position) {
            ScanFolder folder = (ScanFolder) getItem(position);

            ItemFolderBinding binding = (ItemFolderBinding) holder.binding;
            binding.tvName.setText(VideoUtils.getStorageDisplayPath(mainActivity, folder));

            int totalCount = folder.getTotalCount();
            int mediaCount = folder.getMediaCount();
            // Shows the media count, with the total after a slash only when they differ: 12 of 15
            // gives "12/15", while 15 of 15 gives "15".
            String countLabel = "" + mediaCount + (totalCount != mediaCount ? "/" + totalCount : "");
            binding.tvCount.setText(countLabel + itemCountLabel);
        }

        public final void bindImageItem(@NonNull ImageViewHolder holder, final int position) {
            try {
                MediaItem mediaItem = getItem(position);

                ItemImageBinding binding = (ItemImageBinding) holder.binding;
                ImageLoader.load(binding.ivThumb, mediaItem.getPath(), imageWidth, imageHeight);
                binding.tvName.setText(mediaItem.getName());
                // The info is built against currentFolder's path, so a null currentFolder ends in
                // the catch below.
                binding.tvInfo.setText(mainActivity.getMediaInfo(mediaItem, currentFolder.getPath()));
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public int getItemViewType(int position) {
            try {
                MediaItem mediaItem = getItem(position);
                // A ScanFolder is type 2 and any other item 0; a failed lookup also falls back to
                // 0.
                if (mediaItem instanceof ScanFolder) {
                    return 2;
                } else {
                    // image
                    return 0;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return 0;
        }

        /**
         * Shows a new root: it resets the path and scrolls to the top, unlike showFolder, which
         * keeps scrollStack and can restore a scroll position.
         */
        public void setFolder(ArrayList<MediaItem> mediaList, ScanFolder result) {
            try {
                currentFolder = result;
                scrollStack = new ArrayList<>();
                items = new ArrayList<>();
                items.addAll(mediaList);
                notifyDataSetChanged();
                binding.rvFolders.scrollToPosition(0);
                binding.tvFolderName.setText(VideoUtils.getStorageDisplayName(mainActivity, currentFolder));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Returns currentFolder, or when it is null rebuilds it by walking scrollStack's indexes
         * from the scan root and caches it: a stack of [2, 0] picks root child 2, then that
         * folder's child 0.
         */
        public ScanFolder getCurrentFolder() {
            if (currentFolder == null) {
                ArrayList<MediaItem> mediaList = mainActivity.getScanFolder().getChildren();
                ScanFolder result = mainActivity.getScanFolder();
                for (ScrollState state : scrollStack) {
                    result = (ScanFolder) mediaList.get(state.index);
                    mediaList = result.getChildren();
                }
                currentFolder = result;
            }
            return currentFolder;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Leaves for the home screen if the fragment is resumed while marked as closing.
        if (isClosing()) {
            goBack();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the sort popup so it does not stay open while the fragment is paused.
        dismissSortMenu();
    }

    @Override
    public void onFolderLoaded(ScanFolder result, boolean sort) {
        try {
            // A missing or unloaded result leaves the grid as it is, but the spinner and loading
            // flag are reset below either way.
            if (result != null && result.isLoaded() && folderAdapter != null) {
                // A reload (sort false) shows the new root. A sort change reopens the saved path
                // and falls back to the root if that fails, and folderIds is cleared only after a
                // successful reopen.
                if (!sort || !restoreFolderPath()) {
                    folderAdapter.setFolder(result.getChildren(), result);
                } else {
                    folderIds.clear();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        hideLoading();
        loading = false;
    }

    /**
     * Reopens the folder path saved by id before reloading; the last folder found stays selected.
     */
    public final boolean restoreFolderPath() {
        try {
            // With no saved ids it returns false, so the caller shows the root.
            if (!folderIds.isEmpty()) {
                scrollStack.clear();
                ArrayList<MediaItem> mediaList = mainActivity.getScanFolder().getChildren();
                ScanFolder result = null;
                // For each saved id, finds the matching folder among the current level's children,
                // pushes its index and descends into it. With ids [7, 9], folder 7 at root index 2
                // and folder 9 at index 0 inside it, the stack becomes [2, 0] and folder 9 is
                // shown.
                for (int folderId : folderIds) {
                    int index = 0;
                    for (MediaItem item : mediaList) {
                        if (item instanceof ScanFolder && item.getId() == folderId) {
                            result = (ScanFolder) item;
                            // The scroll recorded here is the grid's state at reload time, not the
                            // one from the earlier visit.
                            scrollStack.add(new ScrollState(index));
                            break;
                        }
                        index++;
                    }

                    // result is not reset per id, so only a miss at the root level returns false.
                    // A later miss leaves result at the deepest match, and the next id is looked
                    // for in that same folder's children.
                    if (result == null) {
                        return false;
                    }

                    mediaList = result.getChildren();
                }

                if (result != null) {
                    // The restored path opens at the top of its last folder.
                    folderAdapter.showFolder(mediaList, result, 0, 0);
                    return true;
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public final void dismissSortMenu() {
        try {
            if (sortMenu != null) {
                sortMenu.dismiss();
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    public final void hideLoading() {
        try {
            binding.progressLoading.setVisibility(View.GONE);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * Goes to the parent folder; returns true when there is no parent left to show.
     */
    public boolean navigateUp() {
        try {
            // At the root, or without an adapter, it returns true so onUpClick leaves the screen.
            if (!scrollStack.isEmpty() && folderAdapter != null) {
                ScrollState scrollState = scrollStack.get(scrollStack.size() - 1);
                int firstVisible = scrollState.firstVisible;
                int offset = scrollState.offset;
                // The popped entry holds the parent's scroll position from the moment this folder
                // was opened.
                scrollStack.remove(scrollStack.size() - 1);

                // Rebuilds the parent by walking the remaining indexes from the scan root; with an
                // empty stack this is the root itself.
                ArrayList<MediaItem> mediaList = mainActivity.getScanFolder().getChildren();
                ScanFolder result = mainActivity.getScanFolder();
                for (ScrollState state : scrollStack) {
                    result = (ScanFolder) mediaList.get(state.index);
                    mediaList = result.getChildren();
                }
                folderAdapter.showFolder(mediaList, result, firstVisible, offset);
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // A failure is handled like being at the root, so the user leaves the screen.
            return true;
        }

        return true;
    }

    private void onUpClick(View v) {
        dismissFastScroller();
        if (navigateUp()) {
            goBack();
        }
    }

    private void onAlbumClick(View v) {
        dismissFastScroller();
        createAlbumFromFolder();
    }

    public final void createAlbumFromFolder() {
        try {
            ScanFolder folder = folderAdapter.getCurrentFolder();
            // An album needs a loaded folder with at least one media item.
            if (folder == null || folder.getMediaCount() == 0 || !folder.isLoaded()) {
                showToast(R.string.msg_not_found_photo_in_folder);
                return;
            }
            Album newAlbum = new Album(true);
            newAlbum.name = folder.getPath();
            newAlbum.sortType = mainActivity.getSortType();
            // The index counts videos only (the album lists the folder's videos), so the first video is 0.
            for (MediaItem image : folder.getChildren()) {
                // Only the first photo child sets the starting path; with no photo child,
                // currentPath is not set here and the isEmpty check below decides.
                if (image.isPhoto()) {
                    newAlbum.currentIndex = 0;
                    newAlbum.currentPath = image.getPath();
                    break;
                }
            }

            if (!TextUtils.isEmpty(newAlbum.currentPath)) {
                // Called for its side effect of preparing AlbumDatabase.instance before it is
                // used.
                AlbumDatabase.getInstance(mainActivity);
                newAlbum.id = AlbumDatabase.AlbumDao.insertSortedAlbum(newAlbum);
                // An id of -1 from the insert means it failed; on success the album is logged with
                // the folder's media count and handed to mainActivity.
                if (newAlbum.id == -1L) {
                    showToast(R.string.msg_has_error);
                } else {
                    Analytics.logCustomEvent(new CountEvent("PhotoInAlbum", folder.getMediaCount()), new AnalyticsEvent("AlbumInfo", folder.getMediaCount() + ":" + newAlbum.name));
                    mainActivity.addOtherAlbum(newAlbum, false);
                }
                return;
            }

            showToast(R.string.msg_not_found_photo_in_folder);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void onReloadClick(View v) {
        dismissFastScroller();
        reloadFolders();
    }

    private void onSortClick(View v) {
        dismissFastScroller();
        showSortMenu();
    }

    public void goBack() {
        if (mainActivity != null) {
            mainActivity.showHomeDefault();
        }
    }

    public void reloadFolders() {
        try {
            // Ignored while a scan is pending, so repeated taps cannot stack requests.
            if (mainActivity == null || folderAdapter == null || loading) {
                return;
            }
            if (isClosing()) {
                return;
            }

            loading = true;

            showLoading();
            // Empties the grid and the path before the scan, so a reload starts from the new root.
            folderAdapter.clear();
            // false means onFolderLoaded shows the root instead of restoring a path.
            mainActivity.requestScanFolder(false, this);
        } catch (Exception e) {
            e.printStackTrace();
            // Lets a later reload try again after a failed request.
            loading = false;
        }
    }

    /**
     * Stores the ids of the opened folders so the path can be reopened after reloading.
     */
    public final void saveFolderPath() {
        try {
            // Converts the index path to folder ids, since re-sorting reorders children and the
            // same indexes could then point at other folders. For example, a stack [2, 0] stores
            // the id of root child 2, then the id of its child 0.
            folderIds.clear();
            if (scrollStack.isEmpty()) {
                return;
            }

            ArrayList<MediaItem> mediaList = mainActivity.getScanFolder().getChildren();
            for (ScrollState state : scrollStack) {
                ScanFolder result = (ScanFolder) mediaList.get(state.index);
                mediaList = result.getChildren();
                folderIds.add(result.getId());
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    public final void showSortMenu() {
        try {
            // No sort menu while a scan is pending; one SortMenu is made lazily and reused.
            if (loading) {
                return;
            }
            if (sortMenu == null) {
                sortMenu = new SortMenu();
            }
            sortMenu.show(mainActivity, binding.btnSort, mainActivity.getSortType(), this::applySortType);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void applySortType(int sortType) {
        try {
            // Choosing the sort already in use does nothing.
            if (mainActivity == null || folderAdapter == null || sortType == mainActivity.getSortType()) {
                return;
            }

            if (isClosing()) {
                return;
            }

            loading = true;
            showLoading();

            mainActivity.setSortType(sortType);
            // Must run before clear, which replaces scrollStack and would lose the path.
            saveFolderPath();
            folderAdapter.clear();
            // true makes onFolderLoaded reopen the saved path.
            mainActivity.requestScanFolder(true, SelectFolderFragment.this);
            Analytics.logEventWithOptionalSuffix("ChangeSortType", false, false, new AnalyticsEvent("OtherActions", "SF_" + sortType));
        } catch (Exception ex) {
            ex.printStackTrace();
            loading = false;
        }
    }

    public final void showLoading() {
        binding.progressLoading.setVisibility(View.VISIBLE);
    }

    public final void dismissFastScroller() {
        try {
            if (fastScroller != null) {
                fastScroller.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
