/* Stands in for a Firebase Realtime Database reference: a path in the tree; a write reaches no
   server and completes unsuccessfully. */
package viet.dev.apps.videowpchanger;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class DatabaseNode {
    public final String path;

    public DatabaseNode(String path) {
        this.path = path;
    }

    public DatabaseNode child(String name) {
        return new DatabaseNode(path + "/" + name);
    }

    public Task<Void> setValue(Object value) {
        return Tasks.forException(new IOException("No database server for " + path));
    }
}
