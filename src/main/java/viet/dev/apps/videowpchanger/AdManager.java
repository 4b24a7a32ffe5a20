package viet.dev.apps.videowpchanger;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** Starts the ads SDK and hands the screen's banner container to its banner rotation. */
public class AdManager {
    private static AdManager instance;
    public boolean initialized;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void init(Activity activity) {
        initialized = true;
    }

    /**
     * The banners in the container come from BannerAdActivity's rotation, started here (reloadApa
     * sets its refresh period and slot list); it shows none to premium users or while banners are
     * disabled. Any other screen's container stays hidden.
     */
    public void attachBanner(Activity activity, ViewGroup container) {
        container.removeAllViews();
        if (initialized && activity instanceof BannerAdActivity) {
            ((BannerAdActivity) activity).reloadApa();
        } else {
            container.setVisibility(View.GONE);
        }
    }
}
