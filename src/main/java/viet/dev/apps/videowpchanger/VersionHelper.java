/*
 * Keeps a lazily created singleton that counts, in default shared preferences, the distinct days
 * on which init ran, and reads the installed version code. init must run on each start for
 * getOpenDays to stay current. It stores the last day counted, so repeated calls on the same day
 * add nothing.
 */
package viet.dev.apps.videowpchanger;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.concurrent.TimeUnit;

/** The installed version code, and on how many days the app has been opened (counted at start). */
public class VersionHelper {
    private static VersionHelper instance;

    public static synchronized VersionHelper getInstance() {
        if (instance == null) {
            instance = new VersionHelper();
        }
        return instance;
    }

    /** Counts today as an open day once. */
    public void init(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // This is the number of whole days since the epoch, counted in UTC, so the day changes at
        // midnight UTC, not at local midnight.
        long today = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis());
        // The default of -1 means the first run always counts, setting last_open_day to today and
        // num_open_days from 0 to 1.
        if (prefs.getLong("last_open_day", -1L) != today) {
            prefs.edit().putLong("last_open_day", today)
                    .putInt("num_open_days", prefs.getInt("num_open_days", 0) + 1).apply();
        }
    }

    public int getOpenDays(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("num_open_days", 0);
    }

    public int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to 1 when the package info cannot be read.
            return 1;
        }
    }
}
