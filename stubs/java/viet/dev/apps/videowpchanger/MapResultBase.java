package viet.dev.apps.videowpchanger;

// Stand-in for a library's base of map results.
public abstract class MapResultBase {
    public abstract MapResult buildMapResult();
}
