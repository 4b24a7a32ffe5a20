package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's allocator of media buffers.
public interface BufferAllocator {
}
