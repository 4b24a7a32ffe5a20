/*
 * Handles two message codes for ClientSupervisor's service connections, each while holding the
 * lock on the supervisor's connection map. Both cases take the ServiceConnectionKey from
 * message.obj. Code 0 unbinds and removes a record that has no connections left. Code 1 treats a
 * record still in state 3 as timed out and calls its onServiceDisconnected.
 */
package viet.dev.apps.videowpchanger;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.common.internal.Preconditions;

public final class ClientSupervisorCallback implements Handler.Callback {
  /**
   * Only the supervisor is kept. Its connection map is both the data read here and the lock held
   * around each change.
   */
  public final ClientSupervisor supervisor;

  public ClientSupervisorCallback(ClientSupervisor supervisor, SupervisorToken token) {
    this.supervisor = supervisor;
  }

  @Override
  public final boolean handleMessage(Message message) {
    switch (message.what) {
      case 0:
        synchronized (ClientSupervisor.getConnections(supervisor)) {
          ServiceConnectionKey key = (ServiceConnectionKey) message.obj;
          ServiceConnectionRecord connection = (ServiceConnectionRecord) ClientSupervisor.getConnections(supervisor).get(key);
          // A key with no record, or a record that still has connections, is left as it is.
          if (connection != null && connection.hasNoConnections()) {
            if (connection.isBound()) {
              connection.unbind("GmsClientSupervisor");
            }
            ClientSupervisor.getConnections(supervisor).remove(key);
          }
          return true;
        }
      case 1:
        synchronized (ClientSupervisor.getConnections(supervisor)) {
          ServiceConnectionKey timedOutKey = (ServiceConnectionKey) message.obj;
          ServiceConnectionRecord timedOutConnection = (ServiceConnectionRecord) ClientSupervisor.getConnections(supervisor).get(timedOutKey);
          // Only a record in state 3 is handled as a timeout. Any other state, or a removed
          // record, is skipped.
          if (timedOutConnection != null && timedOutConnection.getState() == 3) {
            new StringBuilder(String.valueOf(timedOutKey).length() + 47).append("Timeout waiting for ServiceConnection callback ").append(timedOutKey);
            new Exception();
            // The component name falls back from the record, to the key, to a new name built from
            // the key's package with class "unknown". checkNotNull throws NullPointerException if
            // that package is also null.
            ComponentName componentName = timedOutConnection.getComponentName();
            if (componentName == null) {
              componentName = timedOutKey.getComponentName();
            }
            if (componentName == null) {
              String packageName = timedOutKey.getPackageName();
              Preconditions.checkNotNull(packageName);
              componentName = new ComponentName(packageName, "unknown");
            }
            timedOutConnection.onServiceDisconnected(componentName);
          }
          return true;
        }
      // Other codes return false, so the Handler also gets its own handleMessage call for them.
      default:
        return false;
    }
  }
}
