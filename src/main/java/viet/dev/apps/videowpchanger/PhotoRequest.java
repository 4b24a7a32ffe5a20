package viet.dev.apps.videowpchanger;

/** A video to show: its path and its position in the album (or its idCrop). */
public class PhotoRequest {
    public String path;
    public int id;

    public PhotoRequest(String path, int id) {
        this.path = path;
        this.id = id;
    }
}
