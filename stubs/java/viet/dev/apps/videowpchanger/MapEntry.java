package viet.dev.apps.videowpchanger;

// Stand-in for the protobuf library's map entry and its metadata.
public final class MapEntry {
    public static final class Metadata<K, V> {
    }
}
