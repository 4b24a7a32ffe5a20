// Stand-in for Play services' GmsClientSupervisor: its service connections by key.
package viet.dev.apps.videowpchanger;

import java.util.HashMap;
import java.util.Map;

public final class ClientSupervisor {
    private final Map<ServiceConnectionKey, ServiceConnectionRecord> connections = new HashMap<>();

    public static Map getConnections(ClientSupervisor supervisor) {
        return supervisor.connections;
    }
}
