package viet.dev.apps.videowpchanger;

import java.util.ArrayList;

/** Receives pages of the recommended catalogue. */
public interface PhotoLoadListener {
    void onPhotosLoaded(ArrayList<FolderItem> items, int position, int offset);

    void onMorePhotosLoaded(ArrayList<FolderItem> items);
}
