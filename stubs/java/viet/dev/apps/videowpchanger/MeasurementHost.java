// Stand-in for Play services measurement's service host: its logger.
package viet.dev.apps.videowpchanger;

public class MeasurementHost {
    private final MeasurementLogger logger = new MeasurementLogger();

    public MeasurementLogger getLogger() {
        return logger;
    }
}
