package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's cache settings of a player.
public final class CacheConfig {
}
