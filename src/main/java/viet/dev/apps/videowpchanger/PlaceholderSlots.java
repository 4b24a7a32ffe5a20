package viet.dev.apps.videowpchanger;

/**
 * Places ad slots in a list: the first slot after start entries, then one after every interval
 * entries. Slot k sits at list position start + k * (interval + 1); positions count slots too.
 */
public class PlaceholderSlots {
    public final int start;
    public final int interval;
    /** Entries (items and slots) placed so far. */
    public int count;
    /** Index of the next slot to place. */
    public int nextIndex;

    public PlaceholderSlots(int start, int interval) {
        this.start = start;
        this.interval = Math.max(1, interval);
    }

    public int positionOf(int slotIndex) {
        return start + slotIndex * (interval + 1);
    }

    /** Counts one more item; returns the slot to place after it, or -1. */
    public int nextSlot() {
        count++;
        if (count == positionOf(nextIndex)) {
            count++;
            return nextIndex++;
        }
        return -1;
    }

    /**
     * Walking back over an existing list: true on the last slot entry, from which the state
     * resumes.
     */
    public boolean matchesSlot(boolean isSlot, int slotIndex) {
        if (!isSlot) {
            return false;
        }
        nextIndex = slotIndex + 1;
        count = positionOf(slotIndex) + 1;
        return true;
    }

    /** Resumes at a list of size entries; returns the slot due at its end, or -1. */
    public int slotForCount(int size) {
        count = size;
        while (positionOf(nextIndex) < size) {
            nextIndex++;
        }
        if (positionOf(nextIndex) == size) {
            count++;
            return nextIndex++;
        }
        return -1;
    }

    /** The list position of the first slot at or after pos. */
    public int nextSlotPosition(int pos) {
        int k = 0;
        while (positionOf(k) < pos) {
            k++;
        }
        return positionOf(k);
    }
}
