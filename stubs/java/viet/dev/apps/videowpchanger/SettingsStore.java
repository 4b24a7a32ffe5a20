package viet.dev.apps.videowpchanger;

// Stand-in for a library's settings store.
public final class SettingsStore {
}
