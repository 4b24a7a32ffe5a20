package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's ADTS (AAC) elementary stream reader: it finds sync
// words only and outputs no samples.
public final class AdtsStreamReader {
    public final boolean exposeId3;
    public final String language;

    public AdtsStreamReader(boolean exposeId3, String language) {
        this.exposeId3 = exposeId3;
        this.language = language;
    }

    /** 12 set bits, then layer 00: the last 16 bits of an ADTS sync. */
    public static boolean isSyncWord(int word) {
        return (word & 0xFFF6) == 0xFFF0;
    }

    public void seek() {
    }

    public void createTracks(StreamOutput output, TrackIdSource idSource) {
    }

    public void packetStarted(long timeUs, int flags) {
    }

    public void consume(ParsableBytes data) {
    }
}
