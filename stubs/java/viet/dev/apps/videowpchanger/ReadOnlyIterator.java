/*
 * Forwards every read and position call to the wrapped iterator, and throws
 * UnsupportedOperationException on remove, set and add.
 */
package viet.dev.apps.videowpchanger;

// Stand-in for the Guava library's unmodifiable list iterator: it reads through another and refuses changes.
import java.util.ListIterator;

public class ReadOnlyIterator implements ListIterator {
    private final ListIterator iterator;

    public ReadOnlyIterator(ListIterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }

    @Override
    public boolean hasPrevious() {
        return iterator.hasPrevious();
    }

    @Override
    public Object previous() {
        return iterator.previous();
    }

    @Override
    public int nextIndex() {
        return iterator.nextIndex();
    }

    @Override
    public int previousIndex() {
        return iterator.previousIndex();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object o) {
        throw new UnsupportedOperationException();
    }
}
