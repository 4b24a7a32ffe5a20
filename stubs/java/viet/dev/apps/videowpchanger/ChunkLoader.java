package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's media source and its period id.
public interface ChunkLoader {
    final class ChunkLoaderCallback {
    }
}
