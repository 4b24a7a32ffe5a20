package viet.dev.apps.videowpchanger;

import android.content.Context;

public interface ConfigAction {
    /**
     * Implementations may throw ConfigurationException, which every caller has to handle.
     */
    void apply(boolean value, Context context, ConfigSession session) throws ConfigurationException;
}
