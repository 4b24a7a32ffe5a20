package viet.dev.apps.videowpchanger;

/** Bus event: the wallpaper's sound setting changed. */
public class SoundEnabledEvent {
    public final boolean enabled;

    public SoundEnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
