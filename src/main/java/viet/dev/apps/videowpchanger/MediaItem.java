/*
 * Describes one scanned video: its path and display name, plus modification time and size when
 * built from a File, and a selection flag the picker toggles.
 */
package viet.dev.apps.videowpchanger;

import android.net.Uri;

import java.io.File;

/** A video file found by the storage scan; ScanFolder is the folder kind. */
public class MediaItem {
    public String name;
    public String path;
    public long dateModified;
    public long size;
    public boolean selected;

    public MediaItem(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public MediaItem(File file, String name) {
        this(file.getAbsolutePath(), name);
        // Read once at construction, so later changes to the file are not reflected.
        dateModified = file.lastModified();
        size = file.length();
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getDateModified() {
        return dateModified;
    }

    public long getSize() {
        return size;
    }

    public int getId() {
        // Derived from the path, so two items for the same path share an id; a null path, as
        // PlaceholderItem passes, gives 0.
        return path == null ? 0 : path.hashCode();
    }

    public boolean isPhoto() {
        return true;
    }

    public boolean isSelected() {
        return selected;
    }

    public void toggleSelected() {
        selected = !selected;
    }

    public void deselect() {
        selected = false;
    }

    public Uri getUri() {
        return Uri.fromFile(new File(path));
    }
}
