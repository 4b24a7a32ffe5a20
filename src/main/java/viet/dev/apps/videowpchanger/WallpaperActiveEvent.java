package viet.dev.apps.videowpchanger;

/**
 * Sticky bus event with the live wallpaper's active state; MainActivity replays the last one on
 * resume with fromService false.
 */
public class WallpaperActiveEvent {
    public final boolean active;
    public final boolean fromService;

    public WallpaperActiveEvent(boolean active, boolean fromService) {
        this.active = active;
        this.fromService = fromService;
    }

    public boolean isActive() {
        return active;
    }
}
