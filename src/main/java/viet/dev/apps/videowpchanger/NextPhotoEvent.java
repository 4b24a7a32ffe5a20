package viet.dev.apps.videowpchanger;

/** Bus event: the user asked the wallpaper for the next video. */
public class NextPhotoEvent {
}
