package viet.dev.apps.videowpchanger;

/**
 * Bus event: the wallpaper player changed (or failed to change) its video; requested tells a
 * change the user asked for from one from the player's own course.
 */
public class PlayerStateEvent {
    public final boolean success;
    public final boolean requested;

    public PlayerStateEvent(boolean success, boolean requested) {
        this.success = success;
        this.requested = requested;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isRequested() {
        return requested;
    }
}
