/* Stands in for Firebase Realtime Database (its server can't be had here): the root of the
   database tree. */
package viet.dev.apps.videowpchanger;

public class RemoteDatabase {
    private static RemoteDatabase instance;

    public static synchronized RemoteDatabase getInstance() {
        if (instance == null) {
            instance = new RemoteDatabase();
        }
        return instance;
    }

    public DatabaseNode getRoot() {
        return new DatabaseNode("");
    }
}
