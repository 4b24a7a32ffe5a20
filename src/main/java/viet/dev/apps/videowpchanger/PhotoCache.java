package viet.dev.apps.videowpchanger;

import java.util.ArrayList;

/** A folder's file list kept in memory, with the sort mode it is in and the time it was read. */
public class PhotoCache {
    public ArrayList<AlbumItem> items;
    public int sortMode;
    public long time;

    public PhotoCache(ArrayList<AlbumItem> items, int sortMode, long time) {
        this.items = items;
        this.sortMode = sortMode;
        this.time = time;
    }

    /** True when the cached files belong to the folder at path. */
    public boolean matches(String path) {
        return items != null && (items.isEmpty() || items.get(0).folderPath.equals(path));
    }
}
