package viet.dev.apps.videowpchanger;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** Starts the ads SDK and puts a banner into the screen's banner container for free users. */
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

    /** No banner for premium users or while banners are disabled; the container is then hidden. */
    public void attachBanner(Activity activity, ViewGroup container) {
        container.removeAllViews();
        if (!initialized || PremiumManager.getInstance().isPremiumVersion(activity)
                || !AdSettings.getInstance().isBannerAdEnabled(activity)) {
            container.setVisibility(View.GONE);
            return;
        }
        BannerAd banner = new BannerAd("banner");
        banner.load(activity, new BaseAdListener() {
            @Override
            public void onAdFailed(BannerAd ad) {
                container.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(BannerAd ad) {
                container.addView(ad.getAdView());
                container.setVisibility(View.VISIBLE);
            }
        }, adName -> Analytics.logAdEventWithVersion("AdBanner", adName));
    }
}
