package viet.dev.apps.videowpchanger;

/** Bus event from the wallpaper: value tells whether its settings can be used (false on error). */
public class ErrorEvent {
    public final boolean value;

    public ErrorEvent(boolean value) {
        this.value = value;
    }
}
