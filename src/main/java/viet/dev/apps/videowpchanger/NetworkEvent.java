package viet.dev.apps.videowpchanger;

/**
 * Sticky bus event with the live wallpaper's active state; MainActivity replays the last one on
 * resume with fromService false.
 */
public class NetworkEvent {
    public final boolean active;
    public final boolean fromService;

    public NetworkEvent(boolean active, boolean fromService) {
        this.active = active;
        this.fromService = fromService;
    }

    public boolean isActive() {
        return active;
    }
}
