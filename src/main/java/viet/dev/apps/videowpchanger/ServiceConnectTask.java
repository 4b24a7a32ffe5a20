/*
 * Runs under the lock of its MeasurementServiceConnection: it clears the connecting flag, then
 * attaches the client to the service manager only when the manager is not already connected, so a
 * second task for the same owner only clears the flag.
 */
package viet.dev.apps.videowpchanger;

public final class ServiceConnectTask implements Runnable {
    public final MeasurementServiceConnection owner;
    public final MeasurementServiceClient serviceConnection;

    public ServiceConnectTask(MeasurementServiceConnection connection, MeasurementServiceClient service) {
        this.owner = connection;
        this.serviceConnection = service;
    }

    @Override
    public final void run() {
        synchronized (this.owner) {
            MeasurementServiceConnection.setConnecting(this.owner, false);
            if (!this.owner.serviceManager.isConnected()) {
                this.owner.serviceManager.host.getLogger().verbose().log("Connected to remote service");
                this.owner.serviceManager.attachService(this.serviceConnection);
            }
        }
    }
}
