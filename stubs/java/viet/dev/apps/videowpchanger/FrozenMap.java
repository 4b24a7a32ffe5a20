package viet.dev.apps.videowpchanger;

// Stand-in for the Guava library's immutable map.
import java.util.AbstractMap;

public abstract class FrozenMap extends AbstractMap {
}
