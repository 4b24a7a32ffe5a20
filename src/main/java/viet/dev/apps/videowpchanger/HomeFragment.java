/*
 * Hosts the home screen as five tabs in a ViewPager linked to a TabLayout: videos, albums,
 * folders, schedule and settings, in that order. onViewCreated builds the tab fragments, restoring
 * the first three from sub-bundles that saveState writes under the same keys, and keeps them in
 * fields typed by listener interfaces. The remaining public methods forward events to those
 * fields, each skipping a null tab and logging any exception. The fields stay null until
 * onViewCreated runs, so forwarding calls made earlier do nothing.
 */
package viet.dev.apps.videowpchanger;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment {
    /**
     * Set in onViewCreated; albumFragment and folderFragment receive the same album and player
     * events, videoFragment the video-list events.
     */
    public AlbumListener albumFragment;
    public SettingsListener settingsFragment;
    public AlbumListener folderFragment;
    public PhotoListHost videoFragment;
    public ScheduleListener scheduleFragment;
    /**
     * Used as the offscreen limit, the bound for a valid starting page and the number of tabs
     * sized in onViewCreated, so it must match the five tabs added there.
     */
    public final int pageLimit = 5;
    public FragmentHomeBinding binding;

    /**
     * The bundle becomes the fragment's arguments, read in onViewCreated; a bundle from saveState
     * restores the current page and three tabs.
     */
    public static HomeFragment newInstance(Bundle bundle) {
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getPageType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * startAction(0, 66) uses 66, the first code of the pair returned by getActionPairs; failures
     * are only logged.
     */
    public void refreshData() {
        try {
            resetActions();
            if (mainActivity.actionPending) {
                startAction(0, 66);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainActivity.onHomeCreated();
        // Runs before binding and the tab fields are set in this call.
        if (mainActivity.shouldRefreshHome()) {
            refreshData();
        }

        binding = FragmentHomeBinding.bind(view);
        HomePagerAdapter pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        int currentPage = 0;
        binding.viewPager.setOffscreenPageLimit(pageLimit);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        List fragments = new ArrayList();
        List<String> titles = new ArrayList<>();
        Bundle arguments = getArguments();
        AlbumListFragment albumListFragment = null;
        OneFolderFragment oneFolderFragment = null;
        VideoRcmFragment videoRcmFragment = null;
        if (arguments != null) {
            // Only pages 0 to 4 are valid; e.g. a saved 7 or -1 falls back to 0.
            currentPage = getArguments().getInt("extra_current_page");
            if (currentPage > pageLimit - 1 || currentPage < 0) {
                currentPage = 0;
            }

            // Each saved sub-bundle is removed after use, so a later onViewCreated with the same
            // arguments builds that tab fresh instead of restoring the same state again.
            if (getArguments().containsKey("data_list_album")) {
                albumListFragment = AlbumListFragment.newInstance(getArguments().getBundle("data_list_album"));
                getArguments().remove("data_list_album");
            }

            if (getArguments().containsKey("data_one_folder")) {
                oneFolderFragment = OneFolderFragment.newInstance(getArguments().getBundle("data_one_folder"));
                getArguments().remove("data_one_folder");
            }

            if (getArguments().containsKey("data_video_rcm")) {
                videoRcmFragment = VideoRcmFragment.newInstanceWithArgs(getArguments().getBundle("data_video_rcm"));
                getArguments().remove("data_video_rcm");
            }

            // Removing the page too makes a later view creation open the videos tab.
            getArguments().remove("extra_current_page");
        }

        // Tabs with no saved state are created with default arguments.
        if (videoRcmFragment == null) {
            videoRcmFragment = VideoRcmFragment.newInstance(0);
        }

        if (albumListFragment == null) {
            albumListFragment = AlbumListFragment.newInstance(null);
        }

        if (oneFolderFragment == null) {
            oneFolderFragment = OneFolderFragment.newInstance(null);
        }

        // The schedule tab is always built fresh; its state is not part of saveState.
        ScheduleFragment scheduleFragment = ScheduleFragment.newInstance(null);
        // Order here fixes tab positions: videos 0, albums 1, folders 2, schedule 3, settings 4;
        // scrollToAlbums relies on albums being at 1, and each title is added right after its
        // fragment so both lists stay aligned.
        videoFragment = videoRcmFragment;
        fragments.add(videoRcmFragment);
        titles.add(getString(R.string.tab_videos));

        this.albumFragment = albumListFragment;
        fragments.add(albumListFragment);
        titles.add(getString(R.string.tab_albums));

        this.folderFragment = oneFolderFragment;
        fragments.add(oneFolderFragment);
        titles.add(getString(R.string.tab_folders));

        this.scheduleFragment = scheduleFragment;
        fragments.add(scheduleFragment);
        titles.add(getString(R.string.tab_schedule));

        settingsFragment = SettingsFragment.newInstance();
        fragments.add(settingsFragment);
        titles.add(getString(R.string.tab_settings));

        pagerAdapter.addTabs(fragments, titles);
        // Selecting the page only after addTabs means the index points at an existing page.
        binding.viewPager.setCurrentItem(currentPage);
        mainActivity.reloadAdsIfNeeded();

        try {
            // Spread the five tabs evenly across the screen width
            int width = (mainActivity.getScreenWidth() / pageLimit) - 10;
            for (int i = 0; i < pageLimit; i++) {
                // A missing tab makes getTabAt return null; the resulting NullPointerException is
                // caught below and leaves the remaining tabs unsized.
                binding.tabLayout.getTabAt(i).view.setMinimumWidth(width);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public String getScreenName() {
        return "Home";
    }

    /**
     * Album changes go to both the albums and folders tabs with the same position and scroll flag.
     */
    public void onAlbumMoved(Album album, int position, boolean needScroll) {
        try {
            if (albumFragment != null) {
                albumFragment.onAlbumUpdated(album, position, needScroll);
            }

            if (folderFragment != null) {
                folderFragment.onAlbumUpdated(album, position, needScroll);
            }
        } catch (Exception th) {
            th.printStackTrace();
        }
    }

    /**
     * Refreshes the video list and tells settings the premium status changed.
     */
    public void onPremiumPurchased() {
        try {
            if (videoFragment != null) {
                videoFragment.onPhotosRefreshed();
            }

            if (settingsFragment != null) {
                settingsFragment.onPremiumStatusChanged();
            }
        } catch (Exception th) {
            th.printStackTrace();
        }
    }

    public void applyPosition(int currentPos) {
        try {
            if (videoFragment != null) {
                videoFragment.onPositionChanged(currentPos);
            }
        } catch (Exception th) {
            th.printStackTrace();
        }

    }

    /**
     * Makes the same video-list refresh call as onPremiumPurchased, without touching settings.
     */
    public void onSessionEnd() {
        try {
            if (videoFragment != null) {
                videoFragment.onPhotosRefreshed();
            }

        } catch (Exception th) {
            th.printStackTrace();
        }
    }

    /** The catalogue's categories changed: the Videos tab shows the new list. */
    public void onRcmUpdated() {
        try {
            if (videoFragment != null) {
                videoFragment.onAlbumsUpdated();
            }
        } catch (Exception th) {
            th.printStackTrace();
        }
    }

    /**
     * Player and wallpaper events, here and in onWallpaperActiveChanged, reach only the albums and
     * folders tabs.
     */
    public void onPlayerStateChanged(PlayerStateEvent event) {
        try {
            if (albumFragment != null) {
                albumFragment.onPlayerStateChanged(event);
            }

            if (folderFragment != null) {
                folderFragment.onPlayerStateChanged(event);
            }
        } catch (Exception th) {
            th.printStackTrace();
        }
    }

    public void onWallpaperActiveChanged(boolean isActive) {
        try {
            if (albumFragment != null) {
                albumFragment.onWallpaperActiveChanged(isActive);
            }

            if (folderFragment != null) {
                folderFragment.onWallpaperActiveChanged(isActive);
            }
        } catch (Exception th) {
            th.printStackTrace();
        }
    }

    public void refreshSchedule() {
        try {
            if (scheduleFragment != null) {
                scheduleFragment.refreshSchedule();
            }
        } catch (Exception th) {
            th.printStackTrace();
        }
    }

    public void updateHomeState(boolean rcmChanged, boolean adsChanged) {
        try {
            if (settingsFragment != null) {
                settingsFragment.onVisibilityChanged(rcmChanged, adsChanged);
            }

        } catch (Exception th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Skipped while the activity is finishing; otherwise it checks the timeout, may show
            // the rating prompt, then reports the screen name "Home" with page type 0.
            if (mainActivity != null && !mainActivity.isFinishing()) {
                mainActivity.checkTimeout();
                mainActivity.showRateDialogIfNeeded();
                mainActivity.setScreen(getScreenName(), getPageType());
            }
        } catch (Exception th) {
            th.printStackTrace();
        }
    }

    /**
     * Every tab except settings is notified; the video tab through onLoadFailed, the others
     * through onAlbumsLoaded.
     */
    public void onAlbumsLoaded() {
        try {
            if (videoFragment != null) {
                videoFragment.onLoadFailed();
            }

            if (albumFragment != null) {
                albumFragment.onAlbumsLoaded();
            }

            if (folderFragment != null) {
                folderFragment.onAlbumsLoaded();
            }

            if (scheduleFragment != null) {
                scheduleFragment.onAlbumsLoaded();
            }
        } catch (Exception th) {
            th.printStackTrace();
        }
    }

    /**
     * Writes the keys that onViewCreated reads, so the result can be passed to newInstance;
     * resetAlbums and resetFolders go to the albums and folders tabs' own saveState. Returns null
     * on any exception, for instance when called before onViewCreated, since binding is then null.
     */
    public Bundle saveState(boolean resetAlbums, boolean resetFolders) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("extra_current_page", binding.viewPager.getCurrentItem());

            if (albumFragment != null) {
                bundle.putBundle("data_list_album", albumFragment.saveState(resetAlbums));
            }

            if (folderFragment != null) {
                bundle.putBundle("data_one_folder", folderFragment.saveState(resetFolders));
            }

            if (videoFragment != null) {
                bundle.putBundle("data_video_rcm", videoFragment.getSavedState());
            }

            return bundle;
        } catch (Exception th) {
            th.printStackTrace();
            return null;
        }
    }

    public void setSettingsEnabled(boolean isEnabled) {
        try {
            if (settingsFragment != null) {
                settingsFragment.onSoundStateChanged(isEnabled);
            }

        } catch (Exception th) {
            th.printStackTrace();
        }
    }

    @Override
    public ActionPair[] getActionPairs() {
        // Declares a single action pair, 66 and 68; 66 is the code refreshData starts.
        return new ActionPair[]{new ActionPair(66, 68)};
    }

    public void setScheduleValue(int value) {
        try {
            if (scheduleFragment != null) {
                this.scheduleFragment.setScheduleValue(value);
            }

        } catch (Exception th) {
            th.printStackTrace();
        }
    }

    /**
     * Index 1 is the albums tab in the order built by onViewCreated; the switch is animated, then
     * that tab's add-album handler runs.
     */
    public void scrollToAlbums() {
        try {
            this.binding.viewPager.setCurrentItem(1, true);
            if (this.albumFragment != null) {
                this.albumFragment.onAddAlbumClicked();
            }

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Posts a HomeActionEvent on the default EventBus, then cancels this app's notification with
     * id 126 if one is shown.
     */
    @Override
    public void onActionResult(int actionCode) {
        try {
            EventBus.getDefault().post(new HomeActionEvent());
            ((NotificationManager) this.mainActivity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(126);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // The video tab is destroyed before super.onDestroy runs.
            if (this.videoFragment != null) {
                this.videoFragment.onLoadStarted();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * Pager adapter over two parallel lists, fragments and titles, that addTabs fills; position i
     * shows fragments.get(i) titled titles.get(i).
     */
    public class HomePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public List<BaseFragment> fragments = new ArrayList<>();
        public List<String> titles = new ArrayList<>();

        public HomePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int currentFrag) {
            // The pager asks only for positions below getCount, so the index is within the
            // fragments list.
            return fragments.get(currentFrag);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int currentPage) {
            // Falls back to an empty title when titles has no entry for the position.
            return titles != null && titles.size() > currentPage ? titles.get(currentPage) : "";
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the ViewPager on every notifyDataSetChanged that no page keeps
            // its place, so all current pages are rebuilt.
            return POSITION_NONE;
        }

        /**
         * Titles are added before fragments, and notifyDataSetChanged() runs only after both lists are filled. A
         * failure is logged and leaves whatever was already added.
         */
        public void addTabs(List<BaseFragment> frags, List<String> tabTitles) {
            try {
                this.titles.addAll(tabTitles);
                this.fragments.addAll(frags);
                notifyDataSetChanged();
            } catch (Exception th) {
                th.printStackTrace();
            }
        }
    }
}
