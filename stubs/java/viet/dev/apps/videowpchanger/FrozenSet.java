package viet.dev.apps.videowpchanger;

// Stand-in for the Guava library's immutable set.
import java.util.AbstractSet;

public abstract class FrozenSet extends AbstractSet {
    private FrozenList asList;

    public abstract int copyIntoArray(Object[] dst, int offset);

    public abstract ReadOnlyIterator unmodifiableIterator();

    public abstract FrozenList createAsList();

    public FrozenList asList() {
        if (asList == null) {
            asList = createAsList();
        }
        return asList;
    }
}
