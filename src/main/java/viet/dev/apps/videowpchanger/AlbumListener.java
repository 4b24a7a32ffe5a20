package viet.dev.apps.videowpchanger;

import android.os.Bundle;

/** The album tabs of HomeFragment (albums and one-folder albums), as Home calls them. */
public interface AlbumListener {
    void onAlbumUpdated(Album album, int position, boolean needDeleteAlbum);

    void onPlayerStateChanged(PlayerStateEvent event);

    void onVisibilityChanged(boolean isVisible);

    Bundle saveState(boolean clicked);

    void onAlbumsLoaded();

    void onAddAlbumClicked();
}
