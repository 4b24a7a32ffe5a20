package viet.dev.apps.videowpchanger;

/** Bus event: the wallpaper's state was reset; the current album is read anew. */
public class ResetEvent {
}
