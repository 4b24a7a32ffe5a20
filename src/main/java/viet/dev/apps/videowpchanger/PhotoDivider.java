package viet.dev.apps.videowpchanger;

/**
 * A placeholder entry (an ad slot) between the videos of an album list.
 */
public class PhotoDivider extends AlbumItem {
    public final int slotIndex;

    public PhotoDivider(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    public int getSlotIndex() {
        return slotIndex;
    }

    @Override
    public boolean isPlaceholder() {
        return true;
    }
}
