package viet.dev.apps.videowpchanger;

// Stand-in for a library's map options.
public final class MapOptions {
    public final int flags;

    public MapOptions(int flags) {
        this.flags = flags;
    }
}
