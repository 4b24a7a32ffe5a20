package viet.dev.apps.videowpchanger;

/** Bus event: the "next video when completed" setting changed. */
public class NextWhenCompletedEvent {
    public final boolean enabled;

    public NextWhenCompletedEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
