// Stand-in for the AdGeneration SDK's logger: writes to the Android log.
package com.socdm.d.adgeneration.utils;

import android.util.Log;

public final class LogUtils {
    public static void d(String message) {
        Log.d("ADG", message);
    }
}
