/*
 * Holds one SharedInstance, created when the class loads, for app-wide access.
 */
package viet.dev.apps.videowpchanger;

public final class InstanceHolder {

    public final static SharedInstance instance = new SharedInstance();

    public static SharedInstance getInstance() {
        return instance;
    }
}
