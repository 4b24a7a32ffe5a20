/*
 * Cancels the alarm whose broadcast drives the wallpaper schedules. The intent built here must
 * match the scheduling one, with the same action, package and request code 0, for the lookup to
 * find it.
 */
package viet.dev.apps.videowpchanger;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The timer of the wallpaper schedules: one alarm that broadcasts ACTION_SCHEDULE inside the app.
 */
public class WallpaperHelper {
    public static final String ACTION_SCHEDULE = "viet.dev.apps.videowpchanger.ACTION_SCHEDULE";

    public static void cancelSchedule(Context context) {
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so nothing is
        // cancelled when no schedule was set.
        PendingIntent pending = PendingIntent.getBroadcast(context, 0,
                new Intent(ACTION_SCHEDULE).setPackage(context.getPackageName()),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pending != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pending);
            // The PendingIntent itself is cancelled too, so a later FLAG_NO_CREATE lookup returns
            // null.
            pending.cancel();
        }
    }
}
