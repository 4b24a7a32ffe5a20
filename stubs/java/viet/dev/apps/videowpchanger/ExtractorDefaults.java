package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's default extractor flags.
public final class ExtractorDefaults {
    public static final int DEFAULT_FLAGS = 0;
}
