/*
 * Asks Google Play whether an update exists and, if the requested type is allowed, starts Play's
 * update flow over the stored activity. getInstance keeps one helper and replaces it whenever a
 * different activity asks, so check always works with the latest caller's activity. check returns
 * at once, and the flow starts later from Play's answer.
 */
package viet.dev.apps.videowpchanger;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.UpdateAvailability;

/** Asks Play for a newer version and starts its in-app update flow of the given type (0 flexible, 1 immediate). */
public class UpdateHelper {
    private static UpdateHelper instance;
    private final Activity activity;

    private UpdateHelper(Activity activity) {
        this.activity = activity;
    }

    public static synchronized UpdateHelper getInstance(Activity activity) {
        // A new helper is made whenever the activity differs from the stored one, for example
        // after the activity is recreated.
        if (instance == null || instance.activity != activity) {
            instance = new UpdateHelper(activity);
        }
        return instance;
    }

    public void check(int updateType) {
        AppUpdateManager manager = AppUpdateManagerFactory.create(activity);
        // Only a success listener is added, so nothing happens when the request fails.
        manager.getAppUpdateInfo().addOnSuccessListener(info -> {
            // The activity is checked again here because it may have begun finishing while the
            // request was pending.
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(updateType)
                    && !activity.isFinishing()) {
                manager.startUpdateFlow(info, activity, AppUpdateOptions.defaultOptions(updateType));
            }
        });
    }
}
