/*
 * Builds a map result from the wrapped source's current map with MapOptions(2) on each call; the
 * index argument is not stored.
 */
package viet.dev.apps.videowpchanger;

public final class MapSourceWrapper extends MapResultBase {
    public final MapSource source;

    public MapSourceWrapper(MapSource mapSource, int index) {
        super();
        this.source = mapSource;
    }

    @Override
    public final MapResult buildMapResult() {
        return new MapResultImpl(this.source.getMap(), new MapOptions(2));
    }
}
