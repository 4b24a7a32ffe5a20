// Stand-in for Play services' service connection record: the connections sharing one binding,
// its state (2 unbound, 3 binding, 1 bound) and the bound component.
package viet.dev.apps.videowpchanger;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;

import java.util.HashSet;
import java.util.Set;

public final class ServiceConnectionRecord {
    private final Context context;
    private final ServiceConnection binding;
    public final Set<ServiceConnection> connections = new HashSet<>();
    private int state = 2;
    private ComponentName componentName;

    public ServiceConnectionRecord(Context context, ServiceConnection binding) {
        this.context = context;
        this.binding = binding;
    }

    public boolean hasNoConnections() {
        return connections.isEmpty();
    }

    public boolean isBound() {
        return state != 2;
    }

    public int getState() {
        return state;
    }

    public ComponentName getComponentName() {
        return componentName;
    }

    public void unbind(String tag) {
        context.unbindService(binding);
        state = 2;
    }

    public void onServiceDisconnected(ComponentName name) {
        for (ServiceConnection connection : new HashSet<>(connections)) {
            connection.onServiceDisconnected(name);
        }
        componentName = name;
        state = 2;
    }
}
