package viet.dev.apps.videowpchanger;

/** The settings tab of HomeFragment, as Home calls it. */
public interface SettingsListener {
    void onPremiumStatusChanged();

    void onVisibilityChanged(boolean visible, boolean force);

    void onSoundStateChanged(boolean enabled);
}
