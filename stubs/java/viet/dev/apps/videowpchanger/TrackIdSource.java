package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's track id generator.
public final class TrackIdSource {
    public final int prefix;
    public final int firstTrackId;
    public final int trackIdIncrement;

    public TrackIdSource(int prefix, int firstTrackId, int trackIdIncrement) {
        this.prefix = prefix;
        this.firstTrackId = firstTrackId;
        this.trackIdIncrement = trackIdIncrement;
    }
}
