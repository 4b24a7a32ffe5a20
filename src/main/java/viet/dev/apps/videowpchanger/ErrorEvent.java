package viet.dev.apps.videowpchanger;

/** Bus event from the wallpaper: whether its settings can be used (false on error). */
public class ErrorEvent {
    public final boolean settingsEnabled;

    public ErrorEvent(boolean settingsEnabled) {
        this.settingsEnabled = settingsEnabled;
    }
}
