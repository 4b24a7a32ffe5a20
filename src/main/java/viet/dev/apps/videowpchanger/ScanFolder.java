package viet.dev.apps.videowpchanger;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * A folder of the storage scan tree: its sub folders that hold videos and its own videos.
 * totalCount counts the videos of the whole subtree, mediaCount those directly inside.
 */
public class ScanFolder extends MediaItem {
    public final ArrayList<MediaItem> listChildDirectory = new ArrayList<>();
    public final ArrayList<MediaItem> listChildPhoto = new ArrayList<>();
    public int totalCount;
    public int mediaCount;
    public boolean loaded;

    /** The root of a scan over several storage volumes. */
    public ScanFolder() {
        super("", "");
    }

    public ScanFolder(String path, String name) {
        super(path, name);
    }

    public ScanFolder(File file, String name) {
        super(file, name);
        size = 0;
    }

    @Override
    public boolean isPhoto() {
        return false;
    }

    /** Sub folders first, then videos. */
    public ArrayList<MediaItem> getChildren() {
        ArrayList<MediaItem> children = new ArrayList<>(listChildDirectory);
        children.addAll(listChildPhoto);
        return children;
    }

    public void addChildDirectory(ScanFolder child) {
        listChildDirectory.add(child);
    }

    public void addChildPhoto(MediaItem item) {
        listChildPhoto.add(item);
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void addTotal(int count) {
        totalCount += count;
    }

    public int getMediaCount() {
        return mediaCount;
    }

    public void setMediaCount(int count) {
        mediaCount = count;
    }

    public boolean hasMedia() {
        return totalCount > 0;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Marks the folder and its sub folders: a finished scan loads the whole tree. */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        for (MediaItem child : listChildDirectory) {
            ((ScanFolder) child).setLoaded(loaded);
        }
    }

    public boolean isInternalStorage() {
        return Environment.getExternalStorageDirectory().getAbsolutePath().equals(path);
    }
}
