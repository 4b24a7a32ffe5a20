package viet.dev.apps.videowpchanger;

import java.io.File;

/**
 * A video of an album (row of tblPhotoLiveWallpaper) or a file of a one-folder album.
 */
public class AlbumItem {
    public int id;
    public int albumId;
    public String fileName;
    public String folderPath;
    public int index;
    public int mediaInfo;
    public int mediaExtra;
    public long size;
    public long dateModified;

    public String getPath() {
        return folderPath + "/" + fileName;
    }

    public File getFile() {
        return new File(getPath());
    }

    /** Key of sort mode 0: the order in which the items were read. */
    public Comparable getSortKey() {
        return index;
    }

    public boolean isPlaceholder() {
        return false;
    }

    public int getViewType() {
        return isPlaceholder() ? BaseGridAdapter.SLOT_VIEW_TYPE : 0;
    }

    /** The file name of a "folder/name" wallpaper info value. */
    public static String getNameFromInfo(String info) {
        if (info == null) {
            return null;
        }
        return info.substring(info.lastIndexOf('/') + 1);
    }
}
