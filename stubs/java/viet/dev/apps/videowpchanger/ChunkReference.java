package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's loadable chunk.
public abstract class ChunkReference {
}
