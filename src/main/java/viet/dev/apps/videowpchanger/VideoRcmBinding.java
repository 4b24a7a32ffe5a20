/*
 * Holds typed references to the views of the recommended-video tab layout, so callers use fields
 * instead of looking views up by id. Both inflate overloads inflate fragment_video_rcm and hand
 * the result to bind. bind looks up seven required views under the root in a fixed order, then
 * either builds the binding or throws with the name of the first id it cannot find.
 */
package viet.dev.apps.videowpchanger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The recommended-video tab: category toggle, grid and category list.
 */
public final class VideoRcmBinding implements BindingRoot {
    /**
     * Each field is set once by the constructor and points to a view inside rootView's tree.
     */
    public final LinearLayout toggleView;
    public final TextView albumTitle;
    public final ImageView arrowView;
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public final ProgressBar progressView;
    public final ListView albumList;
    /**
     * This is the layout's root, returned by getRoot and filled by bind through a cast of the
     * inflated view.
     */
    public final LinearLayout rootView;

    /**
     * The views are stored as passed, without null checks, because bind only calls this after
     * every lookup succeeded.
     */
    public VideoRcmBinding(LinearLayout rootView, LinearLayout toggleView, TextView albumTitle, ImageView arrowView, RecyclerView recyclerView, TextView emptyView, ProgressBar progressView, ListView albumList) {
        this.rootView = rootView;
        this.toggleView = toggleView;
        this.albumTitle = albumTitle;
        this.arrowView = arrowView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.progressView = progressView;
        this.albumList = albumList;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching to one.
     */
    public static VideoRcmBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static VideoRcmBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attach) {
        // attach is passed as false even when attaching is wanted, so parent only provides layout
        // params and addView below attaches it; attach true with a null parent makes addView
        // throw.
        View container = layoutInflater.inflate(R.layout.fragment_video_rcm, parent, false);
        if (attach) {
            parent.addView(container);
        }
        return bind(container);
    }

    /**
     * Requires the layout root to be a LinearLayout, or the cast throws.
     */
    public static VideoRcmBinding bind(View rootView) {
        // id names the view being looked up, so the exception names the first one missing.
        int id;
        // A failed lookup breaks out of this block to the throw with id still naming that view,
        // while a full run returns from inside.
        missingId: {
            id = R.id.toggleView;
            LinearLayout toggleView = ViewFinder.findView(rootView, id);
            if (toggleView == null) break missingId;
            id = R.id.albumTitle;
            TextView albumTitle = ViewFinder.findView(rootView, id);
            if (albumTitle == null) break missingId;
            id = R.id.arrowView;
            ImageView arrowView = ViewFinder.findView(rootView, id);
            if (arrowView == null) break missingId;
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewFinder.findView(rootView, id);
            if (recyclerView == null) break missingId;
            id = R.id.emptyView;
            TextView emptyView = ViewFinder.findView(rootView, id);
            if (emptyView == null) break missingId;
            id = R.id.progressView;
            ProgressBar progressView = ViewFinder.findView(rootView, id);
            if (progressView == null) break missingId;
            id = R.id.albumList;
            ListView albumList = ViewFinder.findView(rootView, id);
            if (albumList == null) break missingId;
            // This is reached only when all seven lookups found their views, so none of the
            // binding's fields is null.
            return new VideoRcmBinding((LinearLayout) rootView, toggleView, albumTitle, arrowView, recyclerView, emptyView, progressView, albumList);
        }
        // getResourceName turns the numeric id into its resource name for the message; for
        // example, a layout lacking albumList fails here after the six earlier lookups pass.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
