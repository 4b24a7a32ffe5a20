/*
 * Logging counts as enabled only when the settings flag is on and Android allows DEBUG output for
 * the configured tag.
 */
package viet.dev.apps.videowpchanger;

import android.util.Log;

public final class LoggableCheck implements LogCheck {

    public final LogSettings settings;

    public LoggableCheck(ConfigRegistry unused, LogSettings logSettings) {
        this.settings = logSettings;
    }

    @Override
    public final boolean isLoggingEnabled() {
        return settings.isLogEnabled() && Log.isLoggable(settings.getConfig().getLogTag(), Log.DEBUG);
    }
}
