package viet.dev.apps.videowpchanger;

/** Receives the wallpaper-side picks of PhotoLiveLoader. */
public interface PhotoLiveListener {
    void onPhotoResult(PhotoRequest photo);

    void onFolderResult(DataFolder folder);
}
