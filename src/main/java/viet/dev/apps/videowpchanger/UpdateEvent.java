package viet.dev.apps.videowpchanger;

/** Bus event: a schedule got a new next run time (ms). */
public class UpdateEvent {
    public final int scheduleId;
    public final long nextTime;

    public UpdateEvent(int scheduleId, long nextTime) {
        this.scheduleId = scheduleId;
        this.nextTime = nextTime;
    }
}
