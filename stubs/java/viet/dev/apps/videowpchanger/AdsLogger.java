// Stand-in for the Google Mobile Ads SDK's logger: writes to the Android log.
package viet.dev.apps.videowpchanger;

import android.util.Log;

public final class AdsLogger {
    public static void logError(String message) {
        Log.e("Ads", message);
    }

    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
