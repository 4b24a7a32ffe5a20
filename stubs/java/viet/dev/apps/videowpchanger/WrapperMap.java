package viet.dev.apps.videowpchanger;

// Stand-in for the AndroidX collection library's array map, which it extends.
import androidx.collection.SimpleArrayMap;

public final class WrapperMap<K, V> extends SimpleArrayMap<K, V> {
}
