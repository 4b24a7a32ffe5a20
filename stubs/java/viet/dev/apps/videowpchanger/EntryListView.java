package viet.dev.apps.videowpchanger;

// Stand-in for the Guava library's list view of an immutable map's entry set.
public final class EntryListView extends FrozenList {
    private final MapEntrySet set;

    public EntryListView(MapEntrySet set) {
        this.set = set;
    }

    @Override
    public Object get(int index) {
        return MapEntrySet.getEntries(set)[set.offset + index];
    }

    @Override
    public int size() {
        return MapEntrySet.getSize(set);
    }
}
