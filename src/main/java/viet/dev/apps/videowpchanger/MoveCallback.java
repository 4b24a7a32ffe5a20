package viet.dev.apps.videowpchanger;

/** Told when an album has been moved to a position. */
public interface MoveCallback {
    void onAlbumMoved(Album album, int position, boolean needScroll);
}
