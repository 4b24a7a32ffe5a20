package viet.dev.apps.videowpchanger;

import java.util.ArrayList;

/** A page of the catalogue: its videos, the same with ad slots, and whether the end was reached. */
public class RecommendResult {
    public ArrayList<FolderItem> items;
    public ArrayList<FolderItem> itemsWithSlots;
    public boolean reachedEnd;
}
