// Stand-in for the Google Mobile Ads SDK's CSI signal recorder: keeps each signal with its time and labels.
package viet.dev.apps.videowpchanger;

import java.util.ArrayList;
import java.util.List;

public class AdSignalRecorder {
    public final List<Object[]> records = new ArrayList<>();

    public synchronized void record(AdSignal signal, long timeMs, String... labels) {
        records.add(new Object[] {signal, timeMs, labels});
    }
}
