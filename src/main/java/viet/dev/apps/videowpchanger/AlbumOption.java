package viet.dev.apps.videowpchanger;

/**
 * One row of the schedule editor's album picker: the album id, the name shown, and the album.
 */
public class AlbumOption {
    public final int id;
    public final String name;
    public final Album album;

    public AlbumOption(int id, String name, Album album) {
        this.id = id;
        this.name = name;
        this.album = album;
    }

    @Override
    public String toString() {
        return name;
    }
}
