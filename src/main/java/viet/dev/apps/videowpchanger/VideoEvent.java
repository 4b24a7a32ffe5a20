package viet.dev.apps.videowpchanger;

/** Bus event: the config's visibility/lock-screen handling list (JSON) changed. */
public class VideoEvent {
    public final String json;

    public VideoEvent(String json) {
        this.json = json;
    }
}
