/* Stand-in for the ads SDK's rewarded ad (no ad network here): it loads at once and, when shown,
   opens, reports its reward and closes. */
package viet.dev.apps.videowpchanger;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Ad {
    public final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private boolean destroyed;

    public Ad(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void load(Activity activity, RewardAdLoadListener listener) {
        handler.post(() -> {
            loaded = !destroyed;
            if (loaded) {
                listener.onLoaded(this);
            } else {
                listener.onFailed(this);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** A loaded ad is used once: it opens, rewards and closes; an unloaded one closes unrewarded. */
    public void show(Activity activity, RewardShowListener listener) {
        boolean rewarded = loaded && !destroyed;
        loaded = false;
        handler.post(() -> {
            if (rewarded) {
                listener.onRewarded();
            }
            listener.onClosed(rewarded);
        });
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
