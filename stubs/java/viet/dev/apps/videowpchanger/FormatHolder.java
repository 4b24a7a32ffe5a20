package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's holder of a read format.
public final class FormatHolder {
    public Format format;
}
