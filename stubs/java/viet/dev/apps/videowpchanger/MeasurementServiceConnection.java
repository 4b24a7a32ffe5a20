// Stand-in for Play services measurement's service connection: its manager and connecting flag.
package viet.dev.apps.videowpchanger;

public class MeasurementServiceConnection {
    public final MeasurementService serviceManager;
    private boolean connecting;

    public MeasurementServiceConnection(MeasurementService serviceManager) {
        this.serviceManager = serviceManager;
    }

    public static void setConnecting(MeasurementServiceConnection connection, boolean connecting) {
        connection.connecting = connecting;
    }
}
