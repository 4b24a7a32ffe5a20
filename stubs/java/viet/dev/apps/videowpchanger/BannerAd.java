/* Stand-in for the ads SDK's banner (no ad network here): it loads at once as a plain placeholder
   view; a tap on it counts as a click, and being attached to a window as an impression. */
package viet.dev.apps.videowpchanger;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class BannerAd {
    public int position;
    private final String id;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView adView;
    private boolean impression;

    public BannerAd(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void load(Activity activity, BaseAdListener listener, ClickResultHandler clickHandler) {
        TextView view = new TextView(activity);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
        view.setOnClickListener(v -> clickHandler.onAdClicked(id));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                impression = true;
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        adView = view;
        handler.post(() -> listener.onAdLoaded(this));
    }

    public View getAdView() {
        return adView;
    }

    public boolean hasImpression() {
        return impression;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        adView = null;
    }
}
