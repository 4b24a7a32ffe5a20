package viet.dev.apps.videowpchanger;

import android.os.Bundle;

/** The album tabs of HomeFragment (albums and one-folder albums), as Home calls them. */
public interface AlbumListener {
    void onAlbumUpdated(Album album, int position, boolean needScroll);

    void onPlayerStateChanged(PlayerStateEvent event);

    void onWallpaperActiveChanged(boolean isActive);

    Bundle saveState(boolean isReset);

    void onAlbumsLoaded();

    void onAddAlbumClicked();
}
