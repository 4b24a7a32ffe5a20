package viet.dev.apps.videowpchanger;

/** Bus event: play this video (path) on the wallpaper; type tells the action. */
public class PhotoEvent {
    public final int type;
    public final String path;

    public PhotoEvent(int type, String path) {
        this.type = type;
        this.path = path;
    }
}
