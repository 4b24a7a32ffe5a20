package viet.dev.apps.videowpchanger;

/** Receives the wallpaper-side picks of PhotoLiveLoader. */
public interface PhotoLiveListener {
    void ResultPhotoResult(PhotoRequest photo);

    void ResultFolderResult(DataFolder folder);
}
