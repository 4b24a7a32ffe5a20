package viet.dev.apps.videowpchanger;

/**
 * A placeholder (ad slot) between the videos of the storage picker's grid; it takes one cell.
 */
public class PlaceholderItem extends MediaItem {
    public final int slotIndex;

    public PlaceholderItem(int slotIndex) {
        super((String) null, null);
        this.slotIndex = slotIndex;
    }

    public int getSpanSize() {
        return 1;
    }

    @Override
    public boolean isPhoto() {
        return false;
    }
}
