// Stand-in for the Google Mobile Ads SDK's flags (listening list, tracing).
package viet.dev.apps.videowpchanger;

import android.content.Context;

public final class AdFlags {
    public static final ConfigKey LISTENING_LIST_ENABLED = new ConfigKey(Boolean.FALSE);
    public static final ConfigKey LISTENING_LIST = new ConfigKey("{}");
    public static final ConfigKey traceEnabled = new ConfigKey(Boolean.FALSE);

    /** Loads the flags; here every flag keeps its default. */
    public static void initialize(Context context) {
    }
}
