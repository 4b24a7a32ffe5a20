package viet.dev.apps.videowpchanger;

// Stand-in for a library's source of a map.
public interface MapSource {
    Object getMap();
}
