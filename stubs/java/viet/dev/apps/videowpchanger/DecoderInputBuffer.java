package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's decoder input buffer (flags and time only).
public class DecoderInputBuffer {
    public int flags;
    public long timeUs;
    public boolean isLast;

    public final void addFlags(int flags) {
        this.flags |= flags;
    }

    public void clear() {
        flags = 0;
        timeUs = 0;
        isLast = false;
    }
}
