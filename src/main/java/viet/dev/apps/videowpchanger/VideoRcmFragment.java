/*
 * Keeps the grid and the album list in step with photo data held by mainActivity. The fragment
 * asks the activity to load, and results arrive through the overridden callbacks, which fill
 * rcmAdapter or show the empty view. onViewCreated must run first: it binds the views, creates
 * rcmAdapter, runs setupList for the album adapter and animations, and builds the popup before
 * calling loadPhotos. isLoading guards page requests between requestLoad and onMorePhotosLoaded.
 * Scroll position and offset travel through the "extraCurrentPosition" and "extraCurrentOffset"
 * argument keys, written by newInstance or saveState.
 */
package viet.dev.apps.videowpchanger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import kotlin.Unit;

import viet.dev.apps.videowpchanger.app.MyApplication;

/**
 * Photo grid with an album drop-down list. Pages load on scroll-to-end or through the overlay
 * popup. The fragment is retained (shouldRetainInstance returns true), so fields outlive view recreation.
 */
public class VideoRcmFragment extends BaseFragment implements PhotoLoadListener, PhotoListHost {

    /**
     * Created in onViewCreated. The callbacks null-check it, so any that arrive before a view
     * exists do nothing.
     */
    public RcmGridAdapter rcmAdapter;
    /**
     * Its indexes match mainActivity.rcmPosition. Index 0 is the only album onAlbumSelected allows
     * without a license.
     */
    public AlbumAdapter albumAdapter;

    public VideoRcmBinding binding;
    public ActionPopup overlayPopup;

    /**
     * Set by requestLoad. It is cleared by onMorePhotosLoaded, or by requestLoad itself when
     * loading is not allowed. While it is set, the scroll listener and requestLoad skip paging.
     */
    public boolean isLoading;

    /**
     * Loaded in setupList. listOutAnimation hides the album list when it ends, and the rotate pair
     * turns arrowView on expand and collapse.
     */
    public Animation listInAnimation;
    public Animation listOutAnimation;
    public Animation rotateInAnimation;
    public Animation rotateResetAnimation;

    // loads more items when the list is scrolled to its end.
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener(){
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
            super.onScrollStateChanged(recyclerView, scrollState);

            // The end check runs only once scrolling stops and never mid-fling.
            if(isLoading || scrollState != RecyclerView.SCROLL_STATE_IDLE) return;
            try {
                // A load already running in the activity also blocks paging.
                if(mainActivity.loadingData) return;

                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = rcmAdapter.getItemCount();
                int firstVisibleItems = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // Example: 12 children, first visible item 88 and 100 items give 100, which is not
                // below 100, so a page loads. With first visible item 80 the sum is 92 and the
                // method returns. An empty grid never pages from here.
                if(totalItemCount <= 0 || (visibleItemCount + firstVisibleItems) < totalItemCount){
                    return;
                }

                // request load more items.
                requestLoad();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Set only when loadPhotos falls back to loadInitialData. onLoadFailed uses them to put the
     * activity's cached photos back at that scroll spot.
     */
    public int savedPosition;
    public int savedOffset;

    /**
     * A position of 0 or below adds no arguments, so the grid starts at the top. No offset is
     * stored here.
     */
    public static VideoRcmFragment newInstance(int currentPosition) {
        VideoRcmFragment fragment = new VideoRcmFragment();
        if(currentPosition > 0) {
            Bundle args = new Bundle();
            args.putInt("extraCurrentPosition", currentPosition);
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Takes a bundle such as the one saveState returns, with position and offset keys. A null
     * bundle leaves the fragment without arguments.
     */
    public static VideoRcmFragment newInstanceWithArgs(Bundle args){
        VideoRcmFragment fragment = new VideoRcmFragment();
        if(args != null){
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_rcm;
    }

    @Override
    public boolean shouldRetainInstance() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // binding must be set first because the RcmGridAdapter constructor reads
        // binding.recyclerView. It is rebound on every view creation, since the retained fragment
        // outlives its views.
        binding = VideoRcmBinding.bind(view);

        // create adapter and put it to grid view after init recycler view.
        BaseGridAdapter.setup(mainActivity, binding.recyclerView, scrollListener).setSpanSizeLookup((rcmAdapter = new RcmGridAdapter()).getSpanSizeLookup());
        binding.recyclerView.setAdapter(rcmAdapter);

        int position = 0;
        int offset = 0;

        // The keys are removed after reading, so a later view recreation of this retained fragment
        // starts at 0 instead of reusing them. The offset is read only when a position was given.
        if(getArguments() != null && getArguments().containsKey("extraCurrentPosition")){
            position = getArguments().getInt("extraCurrentPosition");
            getArguments().remove("extraCurrentPosition");
            if(getArguments().containsKey("extraCurrentOffset")){
                offset = getArguments().getInt("extraCurrentOffset");
                getArguments().remove("extraCurrentOffset");
            }
        }
        // setupList runs before loadPhotos because it may switch the activity to a random album,
        // which loadPhotos then loads.
        setupList();
        initPopup(view);

        // load data
        loadPhotos(position, offset, false);
    }

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onMorePhotosLoaded(ArrayList<FolderItem> items) {
        try{
            // append to cache adapter.
            if(items != null&& !items.isEmpty() && rcmAdapter != null) {
                rcmAdapter.addItems(items);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }

        // Cleared even when the page is null or empty or the add fails, so the next scroll to the
        // end can ask again.
        isLoading = false;
    }

    @Override
    public void onLoadFailed() {
        try{
            // A grid that already has items keeps them. Otherwise the activity's cached photos are
            // shown at the saved position, or the empty view when there are none.
            if(rcmAdapter != null && rcmAdapter.getItemCount() > 0) return;

            if(mainActivity.getPhotoCount() > 0 && rcmAdapter != null){
                rcmAdapter.setItems(mainActivity.getPhotosForCurrentType(), savedPosition, savedOffset);
            }else binding.emptyView.setVisibility(View.VISIBLE);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPhotosRefreshed() {
        try {
            // Only a grid already showing items is refilled, and it goes back to the top. The
            // progress view is hidden on every path.
            if (rcmAdapter != null && rcmAdapter.getItemCount() > 0) {
                showProgress();

                rcmAdapter.setItems(mainActivity.getPhotosForCurrentType(), 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        hideProgress();
    }

    /**
     * The items argument is not used. The adapter is filled from the activity's photos for the
     * current type at the given position and offset, and no photos clears the grid and shows the
     * empty view.
     */
    @Override
    public void onPhotosLoaded(ArrayList<FolderItem> items, int position, int offset) {
        try{
            // put the loaded photos to the adapter.
            if(mainActivity.getPhotoCount() > 0){
                if(rcmAdapter != null){
                    rcmAdapter.setItems(mainActivity.getPhotosForCurrentType(), position, offset);
                }
            }else {
                if(rcmAdapter != null){
                    rcmAdapter.clear();
                }
                binding.emptyView.setVisibility(View.VISIBLE);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
        hideProgress();
    }

    /**
     * Returns null when saveState fails.
     */
    @Override
    public Bundle getSavedState() {
        return saveState();
    }

    @Override
    public void onPositionChanged(int position) {
        try {
            //update current position
            if(rcmAdapter != null){
                rcmAdapter.setCurrentPosition(position);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAlbumsUpdated() {
        try{
            // A count of 1 or less counts as no albums yet, so only a change from that to more
            // than one loads photos. Example: 1 album then 5 moves rcmPosition from 0 to 1 and
            // loads it; 5 then 6 only refreshes the list.
            boolean emptyItems = albumAdapter.getCount() <= 1;

            albumAdapter.replaceAll(mainActivity.getAllRecommendItems());

            if(emptyItems && albumAdapter.getCount() > 1){
                if(mainActivity.rcmPosition == 0)mainActivity.rcmPosition = 1;

                // reload data for the selected album.
                loadPhotos(0, 0, true);

                // update album title label.
                RecommendItem item = mainActivity.getCurrentRcmItem();
                binding.albumTitle.setText(item.title);
            }

        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * hideProgress catches its own failures and showProgress does not. showProgress's only caller
     * here runs it inside a try block.
     */
    public final void hideProgress() {
        try {
            binding.progressView.setVisibility(View.GONE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void showProgress() {
        binding.progressView.setVisibility(View.VISIBLE);
    }

    public final void initPopup(View anchor){
        // overlay popup for control quickly pages.
        // when user scroll to end of list, show up page count and request to load more data.
        overlayPopup = new ActionPopup(mainActivity, anchor, binding.recyclerView, new ActionPopup.Callback() {
            @Override
            public int getItemCount() {
                return rcmAdapter.getItemCount();
            }

            @Override
            public void onLoadMore() {
                if (!mainActivity.loadingData) {
                    requestLoad();
                }
            }

            @Override
            public void onShown() {
                try {
                    if (isListVisible()) collapseList();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * With cached photos, the grid is filled at once at the given position and offset. Otherwise
     * an album click asks the activity for the current album, passing this fragment. A start with
     * no cache saves position and offset, then calls loadInitialData with the tag "PhotoRcm".
     */
    public final void loadPhotos(int position, int offset, boolean isForClickRcmItem){
        try {
            int photoCount = mainActivity.getPhotoCount();
            if (photoCount > 0) {
                rcmAdapter.setItems(mainActivity.getPhotosForCurrentType(), position, offset);
            } else {
                if (isForClickRcmItem) mainActivity.loadCurrentRcmPhotos(this);
                else {
                    savedPosition = position;
                    savedOffset = offset;
                    mainActivity.loadInitialData("PhotoRcm");
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void setupList() {
        // Everything runs in one try block, so a failure partway through leaves later fields, such
        // as the animations, unset.
        try {
            mainActivity.isSwapReady();
            albumAdapter = new AlbumAdapter(mainActivity.getAllRecommendItems());
            binding.albumList.setAdapter(albumAdapter);
            binding.albumList.setOnItemClickListener((parent, view, position, id) -> {
                onAlbumSelected(parent, view, position, id);
            });

            listInAnimation = AnimationUtils.loadAnimation(mainActivity, R.anim.top_in);
            listOutAnimation = AnimationUtils.loadAnimation(mainActivity, R.anim.list_rcm_flickr_top_out);

            rotateInAnimation = AnimationUtils.loadAnimation(mainActivity, R.anim.rotation_45);
            rotateResetAnimation = AnimationUtils.loadAnimation(mainActivity, R.anim.rotation_reset_45);

            listOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    try{
                        // The list stays visible while it slides out and is hidden only once the
                        // out animation ends.
                        binding.albumList.setVisibility(View.GONE);
                    }catch (Throwable e){
                        e.printStackTrace();
                    }
                }
            });

            setClickListener(binding.toggleView, v -> {
                onToggleClick(v);
            });

            // show the title of the current album.
            RecommendItem item = mainActivity.getCurrentRcmItem();

            // After the first setup randomRcm is true, so later setups keep the current album. A
            // random album is picked only when auto albums are enabled and more than one album
            // exists.
            if(!mainActivity.randomRcm){
                mainActivity.randomRcm = true;

                boolean allAlbumsIsLoaded = MyApplication.isAutoAlbumEnabled() && mainActivity.getAllRecommendItems().size() > 1;
                if(allAlbumsIsLoaded){
                    mainActivity.pickRandomRcm();
                    item = mainActivity.getCurrentRcmItem();
                    mainActivity.lastRcmAlbumId = item.id;
                }
            }
            binding.albumTitle.setText(item.title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onToggleClick(View anchorView){
        toggleList();
    }

    private void onAlbumSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The list is toggled first, so it closes even when the choice is ignored below.
            toggleList();

            // nothing to do when the selected album is the current one.
            if (mainActivity.rcmPosition == position) return;
            // Choosing any album past index 0 without a license returns without changing
            // rcmPosition.
            if (position > 0){
                // other sources need a license.
                if(!mainActivity.hasLicense())return;
            }
            // Loading then starts from the top with isForClickRcmItem set to true. An empty cache
            // therefore asks for the current album rather than for the initial data.
            mainActivity.rcmPosition = position;

            // reset param.
            loadPhotos(0, 0, true);
            //get album name
            RecommendItem item = mainActivity.getCurrentRcmItem();
            binding.albumTitle.setText(item.title);
            // The label is "SelectAlbum_DL" for position 0, and otherwise uses the id and version;
            // for example, id 7 and version 2 give "SelectAlbum_7_v2".
            Analytics.logPhotoRcmEvent(new AnalyticsEvent("PhotoRcmActions", "SelectAlbum_" + (position == 0 ? "DL" : (item.id + "_v" + item.version))) );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isShown is true only when the list and all its ancestors are visible. Any failure counts as
     * hidden.
     */
    public final boolean isListVisible() {
        try {
            //get the rcm list visible.
            return binding.albumList.isShown();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // collapse rcm list.
    public void collapseList() {
        // Not wrapped in try, so callers catch any failure. The visibility change happens only
        // when listOutAnimation ends.
        binding.albumList.startAnimation(listOutAnimation);
        binding.arrowView.startAnimation(rotateResetAnimation);
    }

    public final void dismissPopup(){
        try{
            if(overlayPopup != null) overlayPopup.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // show up rcm list.
    public void expandList() {
        // dismiss popup when list shown up.
        dismissPopup();

        try {
            // The entries are refreshed from the activity only when isSwapReady returns true;
            // otherwise the old entries are shown.
            if (mainActivity.isSwapReady()) {
                albumAdapter.replaceAll(mainActivity.getAllRecommendItems());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        binding.arrowView.startAnimation(rotateInAnimation);
        binding.albumList.setVisibility(View.VISIBLE);
        binding.albumList.startAnimation(listInAnimation);

        Analytics.logSuffixedEvent("expandListRcm", true);
    }

    public void toggleList() {
        try {
            // toggle the rcm list manually.
            if (isListVisible()) collapseList();
            else expandList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Bundle saveState(){
        try{
            Bundle args = new Bundle();

            GridLayoutManager manager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
            // save current position;
            int currentPosition = manager.findFirstVisibleItemPosition();
            args.putInt("extraCurrentPosition", currentPosition);

            // save offset of current position.
            int offset = 0;
            try {
                View v = binding.recyclerView.getChildAt(0);
                // The offset is the first child's top minus the top padding, so a child at -30
                // with padding 0 saves -30. With no child the offset is 0.
                offset = (v == null) ? 0 : (v.getTop() - binding.recyclerView.getPaddingTop());
            }catch (Exception e){
                e.printStackTrace();
            }
            args.putInt("extraCurrentOffset", offset);

            return args;
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached only when the layout manager lookup or the bundle writes fail.
        return null;
    }

    // load the next page of photos.
    public final synchronized void requestLoad(){
        try {
            // Synchronized, and isLoading is set before the permission check, so overlapping calls
            // start at most one load. isLoading is reset when neither an API key nor a license
            // allows loading.
            if(isLoading) return;

            isLoading = true;

            boolean hasFlickrApiKey = mainActivity.hasFlickrApiKey();
            boolean allowToLoad = hasFlickrApiKey || mainActivity.hasLicense();
            if(!allowToLoad){
                isLoading = false;
                return;
            }

            // This fragment is passed to the activity as the listener for the page.
            mainActivity.loadMoreCurrentRcmPhotos(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Built in onViewCreated. Its constructor reads mainActivity and binding.recyclerView.
     */
    public class RcmGridAdapter extends BaseGridAdapter<FolderItem>{

        public RcmGridAdapter() {
            super(mainActivity, binding.recyclerView, false, false);
        }

        @Override
        public void bindHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds because createHolder returns a PhotoViewHolder for every view type.
            bindPhoto((PhotoViewHolder) viewHolder, position);
        }

        @Override
        public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
            ItemPhotoBinding itemView = ItemPhotoBinding.inflate(LayoutInflater.from(mainActivity), parent, false);

            PhotoViewHolder viewHolder = new PhotoViewHolder(itemView);
            // The listener is set once per holder. onPhotoClick reads the adapter position at
            // click time, so a recycled holder opens the item it shows now.
            setClickListener(itemView.imageView, v -> onPhotoClick(viewHolder, v));

            return viewHolder;
        }

        @Override
        public int getViewType(FolderItem item) {
            return item.getViewType();
        }

        @Override
        public boolean isPlaceholder(FolderItem item) {
            // Slot items are the ones bindAd may fill with an ad image from
            // mainActivity.getAdImage(slotIndex).
            return item.isSlot;
        }

        @Override
        public void onItemsShown() {
            binding.emptyView.setVisibility(View.GONE);
        }

        @Override
        public void onActionCount(int actionCount) {
            // Example: with a threshold of 5, every count of 5 or more calls
            // onActionThresholdReached(0).
            if ((actionCount >= mainActivity.getActionThreshold())) {
                mainActivity.onActionThresholdReached(0);
            }
        }

        /**
         * The ad image is loaded only for non-unified ads on ad items while getView() and getContext() are
         * non-null. Always returns null.
         */
        private Unit bindAd(FolderItem item, PhotoViewHolder viewHolder, Boolean isBindUnifiedAd){
            if (!isBindUnifiedAd) {
                try {
                    if (item.isSlot && VideoRcmFragment.this.getView() != null && VideoRcmFragment.this.getContext() != null) {
                        ImageLoader.loadAdImage(((ItemPhotoBinding) viewHolder.binding).imageView, mainActivity.getAdImage(item.slotIndex), imageOptions);
                    }
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
            return null;
        }

        public final void bindPhoto(PhotoViewHolder viewHolder, int position) {
            try {
                FolderItem item = getItem(position);

                // The image loader calls back with whether a unified ad was bound. bindAd then
                // loads an ad image for slot items only when none was bound.
                ImageLoader.load(((ItemPhotoBinding) viewHolder.binding).imageView, item.url, imageOptions, isBindUnifiedAd -> bindAd(item, viewHolder, isBindUnifiedAd));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void onPhotoClick(PhotoViewHolder viewHolder, View view) {
            try {
                // Opening an item needs an API key or a license, the same rule requestLoad uses.
                if(!mainActivity.hasFlickrApiKey() && !mainActivity.hasLicense()) return;

                int position = viewHolder.getAdapterPosition();
                FolderItem item = getItem(position);
                // The adapter position is stored on the item before it is passed on to
                // openVideoDetailSynced.
                item.position = position;

                mainActivity.openVideoDetailSynced(item);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Backs the album drop-down. The constructor keeps the given list, while replaceAll copies it,
     * so later changes to the source show only after the next replaceAll.
     */
    public class AlbumAdapter extends BaseAdapter {
        public ArrayList<RecommendItem> albums;

        public AlbumAdapter(ArrayList<RecommendItem> items) {
            this.albums = items;
        }

        public RecommendItem getItem(int i) {
            return albums.get(i);
        }

        public long getItemId(int i) {
            // Ids are the index plus one, so the first album has id 1.
            return i + 1;
        }

        public int getCount() {
            // A null list counts as empty.
            return albums != null ? albums.size() : 0;
        }

        public View getView(int position, View convertView, ViewGroup container) {
            // Rows are inflated once and then reused. Only the text of android.R.id.text1 is set
            // for each position.
            if (convertView == null) {
                convertView = LayoutInflater.from(mainActivity).inflate(R.layout.item_list_rcm_flickr, container, false);
            }

            TextView tv = convertView.findViewById(android.R.id.text1);
            tv.setText(getItem(position).title);

            return convertView;
        }

        public void replaceAll(ArrayList<RecommendItem> items) {
            albums = new ArrayList<>(items);

            notifyDataSetChanged();
        }
    }
}
