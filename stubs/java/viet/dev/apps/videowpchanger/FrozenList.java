package viet.dev.apps.videowpchanger;

// Stand-in for the Guava library's immutable list.
import java.util.AbstractList;

public abstract class FrozenList extends AbstractList<Object> {
    /** Copies the elements into dst from offset on and returns the index after the last one. */
    public int copyIntoArray(Object[] dst, int offset) {
        for (int i = 0; i < size(); i++) {
            dst[offset + i] = get(i);
        }
        return offset + size();
    }

    @Override
    public ReadOnlyIterator listIterator(int index) {
        return new ReadOnlyIterator(super.listIterator(index));
    }
}
