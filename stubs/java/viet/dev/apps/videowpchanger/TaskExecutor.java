// Stand-in for Play services measurement's worker: the shared task counter and its host.
package viet.dev.apps.videowpchanger;

import java.util.concurrent.atomic.AtomicLong;

public class TaskExecutor {
    private static final AtomicLong SEQUENCE = new AtomicLong();
    public final MeasurementHost host = new MeasurementHost();

    public static AtomicLong nextSequence() {
        return SEQUENCE;
    }
}
