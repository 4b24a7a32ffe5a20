package viet.dev.apps.videowpchanger;

// Stand-in for a library's map result: a map and its options.
public final class MapResultImpl implements MapResult {
    public final Object map;
    public final MapOptions options;

    public MapResultImpl(Object map, MapOptions options) {
        this.map = map;
        this.options = options;
    }
}
