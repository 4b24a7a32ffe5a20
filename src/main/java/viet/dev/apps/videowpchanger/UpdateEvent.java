package viet.dev.apps.videowpchanger;

/** Bus event: a schedule (key) got a new next run time (value, ms). */
public class UpdateEvent {
    public final int key;
    public final long value;

    public UpdateEvent(int key, long value) {
        this.key = key;
        this.value = value;
    }
}
