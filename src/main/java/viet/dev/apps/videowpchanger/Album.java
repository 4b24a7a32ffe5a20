package viet.dev.apps.videowpchanger;

import java.io.Serializable;

/**
 * One row of tblAlbumLiveWallpaper: a normal album (its videos are rows of tblPhotoLiveWallpaper)
 * or a one-folder "sort" album, whose name is the folder path.
 */
public class Album implements Serializable {
    public long id;
    /** Album name, or the folder path of a sort album (column title). */
    public String name;
    /** Position of the current video (column current_photo). */
    public int currentIndex;
    /** Path of the current video, shown as the cover (column url_cover). */
    public String currentPath;
    public int photoCount;
    /** Sort mode of a sort album, 0..6 (column typeSort). */
    public int sortType;
    public final boolean isSort;

    public Album(boolean isSort) {
        this.isSort = isSort;
    }

    public boolean isSortAlbum() {
        return isSort;
    }
}
