/*
 * Lets the user pick photos from a recommended grid and add them to one album. onViewCreated takes
 * the album from the arguments and either fills the adapter from the downloaded list or asks the
 * activity to load photos. Scrolling to the end, or the action popup, calls startLoad for further
 * pages, which arrive through onMorePhotosLoaded. The adapter keeps the selection both as a set of
 * positions and as a flag on each item, and updateSelectionBar swaps the header for the selection
 * bar. addSelectedToAlbum writes the chosen photos in one database transaction in a background
 * task, and the screen is left through sendResult.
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
import kotlin.Unit;

public class SelectPhotoRcmFragment extends BaseFragment implements PhotoLoadListener, FragmentCallbacks {
    /**
     * Read from the arguments in onViewCreated; without it the screen closes at once through
     * cancelSelection.
     */
    public Album album;
    public PhotoRcmAdapter adapter;
    /**
     * True while a page load is running; set in startLoad and cleared in onMorePhotosLoaded.
     */
    public boolean loading;
    public SelectPhotoRcmBinding binding;
    /**
     * Created in setupActionPopup and dismissed whenever a photo's selection changes.
     */
    public ActionPopup actionPopup;

    public static SelectPhotoRcmFragment newInstance(Bundle args) {
        SelectPhotoRcmFragment fragment = new SelectPhotoRcmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The argument key must match the one read in onViewCreated and written in createArguments.
     */
    public static SelectPhotoRcmFragment newInstanceForAlbum(Album album) {
        SelectPhotoRcmFragment fragment = new SelectPhotoRcmFragment();
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_ALBUM_LIVE", album);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves without adding anything, passing 0 to sendResult.
     */
    private void onBackClick(View v){
        cancelSelection();
    }

    private void onDeselectAllClick(View v){
        try {
            adapter.deselectAll();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void onAddClick(View v){
        try {
            // The add runs through mainActivity.runAction; any Throwable raised here is only
            // printed.
            mainActivity.runAction(this::addSelectedToAlbum);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void onToggleSelectAllClick(View v){
        toggleSelectAll();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_photo_rcm;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // binding must be set before the adapter is built, since the PhotoRcmAdapter constructor
        // reads binding.rvPhotos.
        binding = SelectPhotoRcmBinding.bind(view);

        // The grid takes its span lookup from the adapter, so the adapter is created here, before
        // setAdapter attaches it to the same list.
        BaseGridAdapter.setup(mainActivity, binding.rvPhotos, scrollListener).setSpanSizeLookup((adapter = new PhotoRcmAdapter()).getSpanSizeLookup());
        binding.rvPhotos.setAdapter(adapter);

        setClickListener(binding.btnBack, this::onBackClick);
        setClickListener(binding.btnDeselect, this::onDeselectAllClick);
        setClickListener(binding.btnAdd, this::onAddClick);

        if(getArguments() != null && getArguments().containsKey("EXTRA_ALBUM_LIVE")){
            album = (Album) getArguments().getSerializable("EXTRA_ALBUM_LIVE");
            // The key is removed once read; if the view is created again, the album field this
            // instance already holds is used.
            getArguments().remove("EXTRA_ALBUM_LIVE");
        }
        if(album == null){
            cancelSelection();
            return;
        }

        binding.tvTitle.setText(album.name);
        binding.tvSubtitle.setText(getString(R.string.format_num_photo_album, album.photoCount));

        setupActionPopup(view);

        setClickListener(binding.btnSelectAll, this::onToggleSelectAllClick);

        // There are three sources. A non-empty downloaded list is shown at once. If
        // albumPhotoNames is still null and the album has photos, the album is loaded first and
        // showPhotoList continues. Otherwise recommended photos are requested with this fragment
        // as listener.
        if(mainActivity.getDownloadedListSize() > 0){
            adapter.setItems(mainActivity.getDownloadedList());
        }else if(mainActivity.albumPhotoNames == null && album.photoCount > 0){
            mainActivity.loadAlbumById(album.id, this::showPhotoList);
        }else{
            mainActivity.loadDefaultRcmPhotos(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Shows a loading state, then in a background task inserts each selected photo into the album
     * and updates the activity's lists and the album row. onResult then either reports an error or
     * shows a notice whose action opens the album at its last photo.
     */
    public final void addSelectedToAlbum() {
        try {
            showLoading(getString(R.string.msg_loading), false);

            runAsync(new AsyncCallable<Void>() {
                // Set when the inserts are rolled back; the notice then reports the failure.
                private boolean failed;

                // Opens the album at the position of its last photo, photoCount - 1. If that
                // throws, the screen is left with 0.
                private void finishWithResult() {
                    try {
                        sendResult(mainActivity.getPositionFor(album.photoCount - 1));
                    } catch (Throwable e) {
                        e.printStackTrace();
                        cancelSelection();
                    }
                }

                // Every failure is caught inside, so the task always returns null and onResult
                // learns of a rollback only through failed.
                @Override
                public Void runInBackground() {
                    try {
                        // Counted before the loop; the analytics below use this value.
                        int countSelect = adapter.getSelectedCount();
                        // thuc hien them photo vao album
                        Iterator<Integer> it = adapter.selectedIterator();
                        // Restored if the transaction fails, so the album row keeps its values.
                        final int oldCount = album.photoCount, oldIndex = album.currentIndex;
                        final String oldPath = album.currentPath;

                        SQLiteStatement statement = null;
                        try {
                            // Called for its effect only; the returned instance is not used.
                            AlbumDatabase.getInstance(mainActivity);
                            // Inserts are committed only if setTransactionSuccessful is reached;
                            // otherwise endTransaction in the finally block rolls them back.
                            AlbumDatabase.getDatabase().beginTransaction();

                            // Compiled once and reused for each insert; closed in the finally
                            // block.
                            statement = AlbumDatabase.PhotoDao.compileInsertPhoto();
                            ArrayList<AlbumItem> items = mainActivity.getPhotoItems();
                            // Missing lists are replaced by new ones, which setPhotoLists later
                            // publishes.
                            if(items == null){
                                items = new ArrayList<>();
                            }
                            HashMap<String, HashSet<String>> hashPhoto = mainActivity.albumPhotoNames;
                            if(hashPhoto == null){
                                hashPhoto = new HashMap<>();
                            }
                            // Placeholder dividers are added among the photos only when native
                            // content is not blocked.
                            boolean isHasHole = !mainActivity.isNativeBlocked();
                            PlaceholderSlots slots = null;
                            int firstHoleIndex  = -1;
                            // An empty list leaves firstHoleIndex at -1, so numbering starts from
                            // album.photoCount.
                            if(items.isEmpty()){
                                if(isHasHole){
                                    slots = mainActivity.getDefaultSlots();
                                }
                            }else{
                                // Walks back from the end. Trailing items that do not match the
                                // slot pattern are skipped, and the index of the one nearest the
                                // end is kept. The walk stops at the first matching item. Example:
                                // the list ends with a photo of index 3 followed by a matching
                                // divider, so firstHoleIndex becomes 3 and the first new photo
                                // gets 4.
                                if(isHasHole){
                                    slots = mainActivity.getPlaceholderSlots(0);
                                    // walk back from the end to the last item that still fits the slot pattern
                                    for(int i = items.size() - 1; i >= 0; i--){
                                        AlbumItem item = items.get(i);
                                        // Photos are checked with slot index 0; only dividers pass
                                        // their own slot index.
                                        if(!slots.matchesSlot(item.isPlaceholder(), item.isPlaceholder() ? ((PhotoDivider) item).getSlotIndex() : 0)){
                                            if(firstHoleIndex == -1){
                                                firstHoleIndex = item.index;
                                            }
                                            continue;
                                        }
                                        if(item.isPlaceholder() && firstHoleIndex == -1 && i > 0){
                                            firstHoleIndex = items.get(i - 1).index;
                                        }
                                        break;
                                    }
                                    // A divider is appended when slotForCount returns a slot for
                                    // the current list size.
                                    int slotIndex = slots.slotForCount(items.size());
                                    if(slotIndex != -1){
                                        items.add(new PhotoDivider(slotIndex));
                                    }
                                }else{
                                    // Without placeholders, the new photos continue from the last
                                    // item's index.
                                    AlbumItem last = items.get(items.size() - 1);
                                    firstHoleIndex = last.index;
                                }
                            }
                            if(firstHoleIndex == -1){
                                // Also reached when the walk found no index.
                                firstHoleIndex = album.photoCount;
                            }
                            String path = mainActivity.getFolderPath();
                            // Only the first selected photo is looked at for the cover. It becomes
                            // the cover only if the album has no current path.
                            boolean hasAlbumPathCover = true;
                            // Positions come from a HashSet, so they are visited in no fixed
                            // order. New photos take consecutive indexes in that order, not in
                            // grid order.
                            while (it.hasNext()) {
                                Integer pos = it.next();
                                FolderItem item = adapter.getItem(pos);
                                // Incremented before use, so the first new photo gets the index
                                // after the one found above.
                                firstHoleIndex++;

                                // Rows whose insert returns -1 are not added to the in-memory
                                // lists or counted.
                                long id = AlbumDatabase.PhotoDao.bindInsertPhoto(album.id, item.getFileName(), path, firstHoleIndex, 0, item.mediaInfo, item.mediaExtra, statement);
                                if (id != -1) {
                                    AlbumItem photo = new AlbumItem();
                                    photo.id = (int) id;
                                    photo.albumId = (int) album.id;
                                    photo.fileName = item.getFileName();
                                    photo.folderPath = path;
                                    photo.index = firstHoleIndex;
                                    photo.mediaInfo = item.mediaInfo;
                                    photo.mediaExtra = item.mediaExtra;

                                    // Each folder path maps to the set of file names in the album;
                                    // a path seen for the first time gets a new set.
                                    HashSet<String> setPhotoInPath = hashPhoto.get(photo.folderPath);
                                    if (setPhotoInPath == null) {
                                        setPhotoInPath = new HashSet<>();
                                    }
                                    setPhotoInPath.add(photo.fileName);
                                    hashPhoto.put(photo.folderPath, setPhotoInPath);

                                    items.add(photo);
                                    album.photoCount += 1;
                                    if (isHasHole) {
                                        // After each added photo, nextSlot may give a divider
                                        // slot; -1 means none.
                                        int holeIndex = slots.nextSlot();
                                        if (holeIndex != -1) {
                                            items.add(new PhotoDivider(holeIndex));
                                        }
                                    }
                                }
                                if (hasAlbumPathCover) {
                                    if(TextUtils.isEmpty(album.currentPath)) {
                                        album.currentIndex = 0;
                                        album.currentPath = path + "/" + item.getFileName();
                                    }
                                    hasAlbumPathCover = false;
                                }
                            }
                            // The lists are published before the commit; the catch below replaces
                            // them with null if anything throws.
                            mainActivity.setPhotoLists(items, hashPhoto);
                            AlbumDatabase.getDatabase().setTransactionSuccessful();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The inserts are rolled back: the album keeps its count and cover,
                            // and its lists (changed in place) are read again from the database.
                            album.photoCount = oldCount;
                            album.currentIndex = oldIndex;
                            album.currentPath = oldPath;
                            mainActivity.setPhotoLists(null, null);
                            failed = true;
                        } finally {
                            // The statement is closed before endTransaction commits or rolls back.
                            if (statement != null) statement.close();
                            AlbumDatabase.getDatabase().endTransaction();
                        }

                        // Runs after the transaction; after a rollback it writes the restored
                        // values.
                        AlbumDatabase.AlbumDao.updateAlbumMeta(album);

                        // Also runs after a rollback, with the restored count. A failure here is
                        // only printed.
                        Analytics.logCustomEvent(new CountEvent("CountSelect", countSelect), new CountEvent("PhotoInAlbum", album.photoCount), new AnalyticsEvent("AlbumInfo", album.name + ":" + album.photoCount));
                        Analytics.setUserPropertiesArray(new AnalyticsParam("PhotoRcmCountSelect", "_" + countSelect));
                    }catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                // The loading state is hidden first. After a failed insert, a toast is shown and
                // the screen is left with 0.
                @Override
                public void onResult(Void result) {
                    hideLoading();
                    try {
                        if (failed) {
                            showToast(R.string.msg_has_error);
                            cancelSelection();
                            return;
                        }
                        // The notice reports adapter.getSelectedCount(), and its action calls
                        // finishWithResult.
                        mainActivity.showNotice(5,
                                getString(R.string.msg_added_photos_to_album, 
                                        adapter.getSelectedCount()),
                                () -> finishWithResult());
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Throwable e) {
            // If the task cannot be started, the screen is left with 0.
            e.printStackTrace();
            cancelSelection();
        }
    }

    /**
     * btnSelectAll's selected state decides which way the next toggle goes. Only this method
     * changes it, so single taps do not update it.
     */
    public final void toggleSelectAll(){
        try{
            boolean isSelected = binding.btnSelectAll.isSelected();
            if(isSelected){
                adapter.deselectAll();
                binding.btnSelectAll.setSelected(false);
            }else{
                adapter.selectAll();
                binding.btnSelectAll.setSelected(true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getPageType() {
        return 15;
    }

    /**
     * count is handed to openAlbumPhotos. It is 0 when leaving without a result, and the last
     * photo's position after a successful add.
     */
    public void sendResult(int count){
        try {
            if(mainActivity != null) {
                mainActivity.openAlbumPhotos(album, count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on each selection toggle; does nothing before setupActionPopup has run.
     */
    public final void dismissActionMenu(){
        try {
            if (actionPopup != null) {
                actionPopup.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void cancelSelection() {
        sendResult(0);
    }

    /**
     * Rebuilds arguments under the same key; returns null if building them throws.
     */
    public Bundle createArguments() {
        Bundle args = null;
        try {
            args = new Bundle();
            args.putSerializable("EXTRA_ALBUM_LIVE", album);
        }catch (Exception e){
            e.printStackTrace();
            args = null;
        }
        return args;
    }

    /**
     * The popup asks the adapter for its item count. On load more it calls startLoad unless the
     * activity is already loading data; hiding it does nothing.
     */
    public final void setupActionPopup(View view) {
        actionPopup = new ActionPopup(mainActivity, view, binding.rvPhotos, new ActionPopup.Callback() {
            @Override
            public int getItemCount() {
                return adapter.getItemCount();
            }
            @Override
            public void onLoadMore() {
                if(!mainActivity.loadingData) {
                    startLoad();
                }
            }
            @Override
            public void onHidden() {

            }
        });
    }

    /**
     * Starts the next page when scrolling stops at the end of the list. It is skipped while this
     * fragment or the activity is loading.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if(!loading && newState == RecyclerView.SCROLL_STATE_IDLE) {
                try {
                    if (mainActivity.loadingData) {
                        return;
                    }
                    GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    // The last visible position is estimated as first visible plus child count.
                    // With first 40 and 12 children it is 52, so a list of 52 items triggers
                    // startLoad.
                    int lastVisibleItem = layoutManager.findFirstVisibleItemPosition() + recyclerView.getChildCount();
                    int totalItemCount = adapter.getItemCount();
                    if (totalItemCount > 0 && lastVisibleItem >= totalItemCount) {
                        startLoad();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * The loading flag prevents overlapping page loads. In this class it is cleared only by
     * onMorePhotosLoaded.
     */
    public final synchronized void startLoad() {
        try {
            if (loading) {
                return;
            }
            loading = true;

            mainActivity.loadMoreDefaultRcmPhotos(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called after loadAlbumById finishes; requests the recommended photos with this fragment as
     * listener.
     */
    private void showPhotoList() {
        try{
            mainActivity.loadDefaultRcmPhotos(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Does nothing before onViewCreated has created the adapter.
     */
    public void notifyAdapterItem(int pos) {
        try {
            if (adapter != null) {
                adapter.refreshItem(pos);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The result arguments are not read; the list is taken from the activity's downloaded list.
     * When that list is empty, the empty layout replaces the header.
     */
    @Override
    public void onPhotosLoaded(ArrayList<FolderItem> result, int totalPhoto, int order) {
        try{
            if(mainActivity.getDownloadedListSize() > 0 && adapter != null) {
                adapter.setItems(mainActivity.getDownloadedList());
            }else{
                binding.layoutEmpty.setVisibility(View.VISIBLE);
                binding.layoutHeader.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onMorePhotosLoaded(ArrayList<FolderItem> results) {
        try {
            if(results != null && !results.isEmpty() && adapter != null) {
                adapter.addItems(results);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
        // Cleared outside the try, so even an empty or failing page lets the next scroll load
        // again.
        loading = false;
    }

    @Override
    public boolean shouldTrackScreen() {
        return true;
    }

    @Override
    public String getScreenName() {
        return "SelectPhotoRcm";
    }

    /**
     * Shows the selection bar while any photo is selected, otherwise the header; the subtitle is
     * set on every call.
     */
    public final void updateSelectionBar() {
        boolean shouldShow = adapter.getSelectedCount() > 0;

        // A view tag holds the last state applied, and no tag counts as hidden, so visibility
        // changes only when the state flips.
        Boolean shown = (Boolean) binding.layoutSelected.getTag(0xDEADBEEF);
        if (shown == null) shown = false;
        if(shown != shouldShow) {
            binding.layoutSelected.setTag(0xDEADBEEF, shouldShow);

            if (shouldShow) {
                binding.layoutSelected.setVisibility(View.VISIBLE);
                binding.layoutHeader.setVisibility(View.GONE);
            } else {
                binding.layoutSelected.setVisibility(View.GONE);
                binding.layoutHeader.setVisibility(View.VISIBLE);
            }
        }
        if (shouldShow) {
            binding.tvSubtitle.setText(getString(
                    R.string.format_selected_photo,
                    adapter.getSelectedCount()
            ));
        } else {
            // The header shows again with the album's count, as when the screen opened.
            binding.tvSubtitle.setText(getString(R.string.format_num_photo_album, album.photoCount));
        }
    }

    /**
     * Grid adapter for the recommended photos. A selection is kept both in selectedPositions and
     * in each item's own flag, and toggleSelection, deselectAll and selectAll change the two
     * together.
     */
    public class PhotoRcmAdapter extends BaseGridAdapter<FolderItem> {

        /**
         * Adapter positions of the selected photos; replaced by an empty set in setItems.
         */
        public HashSet<Integer> selectedPositions = new HashSet<>();
        /** Marker of the photos already in the album, and of the ones selected now. */
        public final Drawable selectedBackground = new ColorDrawable(ContextCompat.getColor(mainActivity, R.color.in_album_overlay));
        public final Drawable normalBackground = new ColorDrawable(ContextCompat.getColor(mainActivity, R.color.selected_overlay));

        public PhotoRcmAdapter() {
            // Reads binding.rvPhotos, so the fragment's binding must already be set.
            super(SelectPhotoRcmFragment.this.mainActivity, SelectPhotoRcmFragment.this.binding.rvPhotos, false, true);
        }

        @Override
        public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
            PhotoItemBinding itemBinding = PhotoItemBinding.inflate(
                    LayoutInflater.from(mainActivity),
                    parent,
                    false
            );
            PhotoViewHolder holder = new PhotoViewHolder(itemBinding);
            ((PhotoItemBinding) holder.binding).ivPhoto.setOnClickListener(v ->
                    onItemClick(holder, v)
            );
            return holder;
        }
        @Override
        public int getViewType(FolderItem item) {
            return item.getViewType();
        }

        private void onItemClick(PhotoViewHolder holder, View v) {
            try {
                // The position is read at click time, so a recycled holder acts on the item it
                // shows now.
                int pos = holder.getAdapterPosition();
                toggleSelection(pos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @Override
        public void bindHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((PhotoViewHolder) holder, position);
        }

        /**
         * Callback from ImageLoader.load. When it reports true, nothing more happens. Otherwise
         * the photo is loaded from the activity's URI for the file, but only while the fragment
         * still has a view and a context.
         */
        private Unit loadThumbnail(FolderItem item, PhotoViewHolder holder, Boolean fromCache) {
            if(fromCache) {
                return null;
            }
            try {
                if(item.canLoadFromUri()){
                    if(getView() != null && getContext() != null){
                        ImageLoader.loadFromUri(
                                ((PhotoItemBinding)holder.binding).ivPhoto,
                                mainActivity.getPhotoUri(item.getFileName()),
                                imageOptions
                        );
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return null;
        }

        public final void bindItem(PhotoViewHolder holder, int position) {
            try {
                FolderItem item = getItem(position);
                ImageLoader.load(
                        ((PhotoItemBinding)holder.binding).ivPhoto,
                        item.urlThumb,
                        imageOptions,
                        cached -> loadThumbnail(item, holder, cached)
                );
                // Photos already in the album always show the overlay with selectedBackground.
                // Others show normalBackground only while selected.
                if(item.isInAlbum) {
                    ((PhotoItemBinding)holder.binding).viewSelected.setBackground(selectedBackground);
                    ((PhotoItemBinding)holder.binding).viewSelected.setVisibility(View.VISIBLE);
                }else{
                    ((PhotoItemBinding)holder.binding).viewSelected.setBackground(normalBackground);
                    ((PhotoItemBinding)holder.binding).viewSelected.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Backed by the live set, so changing the selection while iterating may throw
         * ConcurrentModificationException.
         */
        public Iterator<Integer> selectedIterator() {
            return selectedPositions.iterator();
        }

        public int getSelectedCount() {
            return selectedPositions != null ? selectedPositions.size() : 0;
        }

        @Override
        public boolean isPlaceholder(FolderItem item) {
            return item.isSlot;
        }

        /**
         * Starts a fresh list and an empty selection. Each non-slot item has its selection cleared
         * and is marked in album when its file name is in albumPhotoNames under the current folder
         * path. Example: with names {folder: {a.jpg}}, only a.jpg is marked. Slot items are kept
         * untouched.
         */
        public void setItems(ArrayList<FolderItem> result) {
            try {
                selectedPositions = new HashSet<>();

                items = new ArrayList<>();
                HashMap<String, HashSet<String>> hashPhoto = mainActivity.albumPhotoNames;
                HashSet<String> setPhotoInPath = null;
                if (hashPhoto != null && !hashPhoto.isEmpty()) {
                    setPhotoInPath = hashPhoto.get(mainActivity.getFolderPath());
                }
                for (FolderItem folderItem : result) {
                    if(folderItem.isSlot){
                        continue;
                    }
                    folderItem.clearSelection();
                    folderItem.isInAlbum = setPhotoInPath != null && !setPhotoInPath.isEmpty() && setPhotoInPath.contains(folderItem.getFileName());
                }
                // The elements are copied into the adapter's own list, so later changes to result
                // do not change it.
                items.addAll(result);
                lastPosition = -1;
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Appending keeps existing positions, so the current selection stays valid. With 30 items
         * and 20 new ones, it notifies an insert of 20 at position 30. An empty adapter goes
         * through setItems instead.
         */
        @Override
        public void addItems(ArrayList<FolderItem> result) {
            try {
                if(result == null || result.isEmpty()){
                    return;
                }
                int originalSize = getItemCount();
                if(originalSize == 0){
                    setItems(result);
                    return;
                }
                HashMap<String, HashSet<String>> hashPhoto = mainActivity.albumPhotoNames;
                HashSet<String> setPhotoInPath = null;
                if (hashPhoto != null && !hashPhoto.isEmpty()) {
                    setPhotoInPath = hashPhoto.get(mainActivity.getFolderPath());
                }
                for (FolderItem folderItem : result) {
                    if(folderItem.isSlot){
                        continue;
                    }
                    folderItem.clearSelection();
                    folderItem.isInAlbum = setPhotoInPath != null && !setPhotoInPath.isEmpty() && setPhotoInPath.contains(folderItem.getFileName());
                }
                items.addAll(result);
                notifyItemRangeInserted(originalSize, getItemCount() - originalSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * A photo already in the album only shows a toast. Other photos flip both the set entry
         * and the item flag, then refresh the row and the bar and close the popup.
         */
        public final synchronized void toggleSelection(int position) {
            try {
                FolderItem item = getItem(position);
                if(item.isInAlbum) {
                    showToast(R.string.msg_already_selected);
                    return;
                }
                if (selectedPositions.contains(position)) {
                    selectedPositions.remove(position);
                } else {
                    selectedPositions.add(position);
                }
                item.toggleSelection();
                notifyItemChanged(position);
                updateSelectionBar();
                dismissActionMenu();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        public void deselectAll() {
            try {
                // The set is cleared only after the loop, since removing entries while iterating
                // would break the iteration.
                for(Integer pos: selectedPositions){
                    FolderItem item = getItem(pos);
                    item.clearSelection();
                    notifyItemChanged(pos);
                }
                selectedPositions.clear();
                updateSelectionBar();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        public void selectAll() {
            try {
                // i tracks each item's position. The contains check matters because
                // toggleSelection would otherwise unselect items that are already chosen.
                int i = 0;
                for (FolderItem item : items) {
                    if (!item.isSlot && !item.isInAlbum && !selectedPositions.contains(i)) {
                        item.toggleSelection();
                        selectedPositions.add(i);
                        notifyItemChanged(i);
                    }
                    i++;
                }
                updateSelectionBar();
                Analytics.logCustomEvent(new AnalyticsEvent("Actions", "SelectAllPhotoRcm"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
