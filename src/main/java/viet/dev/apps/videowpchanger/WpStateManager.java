package viet.dev.apps.videowpchanger;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the running live wallpaper that its stored state (album, current video, schedules) has
 * changed, through an in-app broadcast of ACTION_REFRESH.
 */
public class WpStateManager {
    public static final String ACTION_REFRESH = "viet.dev.apps.videowpchanger.ACTION_REFRESH_WALLPAPER";
    private static final WpStateManager instance = new WpStateManager();

    public static WpStateManager getInstance() {
        return instance;
    }

    public void refresh(Context context) {
        context.sendBroadcast(new Intent(ACTION_REFRESH).setPackage(context.getPackageName()));
    }
}
