package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's codec information (the name only).
public final class DecoderInputInfo {
    public final String name;

    public DecoderInputInfo(String name) {
        this.name = name;
    }
}
