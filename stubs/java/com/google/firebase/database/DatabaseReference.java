/* Stands in for a Firebase Realtime Database reference: a path in the tree; a write reaches no
   server and completes unsuccessfully. */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class DatabaseReference {
    public final String path;

    public DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(path + "/" + name);
    }

    public Task<Void> setValue(Object value) {
        return Tasks.forException(new IOException("No database server for " + path));
    }
}
