package viet.dev.apps.videowpchanger;

/** A video file of a one-folder album, with its position in the folder listing. */
public class FileEntity {
    public String name;
    public int pos;
    public long size;
    public long lastModified;

    public FileEntity(String name, int pos) {
        this.name = name;
        this.pos = pos;
    }
}
