package viet.dev.apps.videowpchanger;

/** Bus event: the wallpaper switches to this album. */
public class StartAlbumEvent {
    public final long albumId;

    public StartAlbumEvent(long albumId) {
        this.albumId = albumId;
    }
}
