/*
 * Inflates the activity_main layout and binds its four required child views and its root frame
 * into final fields for MainActivity's screen. Both inflate overloads end in bind, which looks up
 * mainFrameContent, llAds, llContainerAd and dialogFrameContent in that order. A null lookup for
 * any of them stops binding with a NullPointerException. getRoot hands back the root FrameLayout
 * that the activity shows.
 */
package viet.dev.apps.videowpchanger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * MainActivity's screen: the fragment frame, the banner area (llAds holding llContainerAd) and the overlay frame.
 */
public final class ActivityMainBinding implements BindingRoot {
    public final FrameLayout mainFrameContent;
    public final LinearLayout llAds;
    public final LinearLayout llContainerAd;
    public final FrameLayout dialogFrameContent;
    public final FrameLayout rootView;

    public ActivityMainBinding(FrameLayout rootView, FrameLayout mainFrameContent, LinearLayout llAds, LinearLayout llContainerAd, FrameLayout dialogFrameContent) {
        this.rootView = rootView;
        this.mainFrameContent = mainFrameContent;
        this.llAds = llAds;
        this.llContainerAd = llContainerAd;
        this.dialogFrameContent = dialogFrameContent;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes no parent and attach false, so the layout is inflated unattached and with no parent
     * layout params.
     */
    public static ActivityMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attach is true, parent must not be null, because addView is called on it.
     */
    public static ActivityMainBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attach) {
        // attachToRoot is always false here, so container is the layout's own root rather than
        // parent; it can then go to bind, and addView attaches it only when asked.
        View container = layoutInflater.inflate(R.layout.activity_main, parent, false);
        if (attach) {
            parent.addView(container);
        }
        return bind(container);
    }

    /**
     * Requires the layout root to be a FrameLayout, or the cast throws.
     */
    public static ActivityMainBinding bind(View rootView) {
        // id names the view being looked up, so the exception names the first one missing.
        int id;
        // A null lookup breaks out of this labeled block to the throw below; the return runs only
        // when all four views are found.
        missingId: {
            id = R.id.mainFrameContent;
            FrameLayout mainFrameContent = ViewFinder.findView(rootView, id);
            if (mainFrameContent == null) break missingId;
            id = R.id.llAds;
            LinearLayout llAds = ViewFinder.findView(rootView, id);
            if (llAds == null) break missingId;
            id = R.id.llContainerAd;
            LinearLayout llContainerAd = ViewFinder.findView(rootView, id);
            if (llContainerAd == null) break missingId;
            id = R.id.dialogFrameContent;
            FrameLayout dialogFrameContent = ViewFinder.findView(rootView, id);
            if (dialogFrameContent == null) break missingId;
            return new ActivityMainBinding((FrameLayout) rootView, mainFrameContent, llAds, llContainerAd, dialogFrameContent);
        }
        // This is reached only through a break, so id holds the one lookup that failed;
        // getResourceName turns it into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
