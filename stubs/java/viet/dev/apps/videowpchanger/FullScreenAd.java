/* Stand-in for the ads SDK's interstitial (full-screen) ad (no ad network here): when shown it
   opens and closes at once. */
package viet.dev.apps.videowpchanger;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class FullScreenAd {
    public final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    public FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Opens and closes; onClosed runs once it has closed (also when nothing could be shown). */
    public void show(Activity activity, Runnable onClosed) {
        handler.post(onClosed);
    }

    public void destroy() {
        destroyed = true;
    }
}
