// Stand-in for Play services measurement's service manager: the connected service client.
package viet.dev.apps.videowpchanger;

public class MeasurementService {
    public final MeasurementHost host = new MeasurementHost();
    private MeasurementServiceClient client;

    public static MeasurementServiceClient getClient(MeasurementService service) {
        return service.client;
    }

    public boolean isConnected() {
        return client != null;
    }

    public void attachService(MeasurementServiceClient client) {
        this.client = client;
    }
}
