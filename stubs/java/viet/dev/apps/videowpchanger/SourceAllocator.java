package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's buffer allocator.
public interface SourceAllocator {
}
