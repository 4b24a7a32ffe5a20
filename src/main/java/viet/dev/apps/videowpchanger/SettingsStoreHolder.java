/*
 * Holds one eagerly created SettingsStore that every getInstance caller shares.
 */
package viet.dev.apps.videowpchanger;

public final class SettingsStoreHolder {

    public static final SettingsStore INSTANCE = new SettingsStore();

    public static SettingsStore getInstance() {
        return INSTANCE;
    }
}
