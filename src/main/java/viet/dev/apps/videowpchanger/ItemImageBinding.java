/*
 * Binds one cell of the folder browsers: a FrameLayout root with an ImageView, two TextViews and a
 * plain View. inflate builds it from R.layout.item_image and bind fills the four fields by id,
 * throwing on the first that is absent, so a cell built this way has all of them set.
 */
package viet.dev.apps.videowpchanger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One video cell of the folder browsers.
 */
public final class ItemImageBinding implements BindingRoot {
    public final ImageView ivThumb;
    public final TextView tvName;
    public final TextView tvInfo;
    /**
     * vSelected is a plain View, so any kind of view carrying this id satisfies bind.
     */
    public final View vSelected;
    public final FrameLayout rootView;

    public ItemImageBinding(FrameLayout rootView, ImageView ivThumb, TextView tvName, TextView tvInfo, View vSelected) {
        this.rootView = rootView;
        this.ivThumb = ivThumb;
        this.tvName = tvName;
        this.tvInfo = tvInfo;
        this.vSelected = vSelected;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching to one.
     */
    public static ItemImageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemImageBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attach) {
        // attachToRoot is false so the FrameLayout root is returned for bind. A non-null parent
        // gives it LayoutParams, and adding to parent happens only when attach is true.
        View container = layoutInflater.inflate(R.layout.item_image, parent, false);
        if (attach) {
            parent.addView(container);
        }
        return bind(container);
    }

    /**
     * Requires the layout root to be a FrameLayout, or the cast throws.
     */
    public static ItemImageBinding bind(View rootView) {
        // id names the view being looked up, so the exception names the first one missing.
        int id;
        // For example, if ivThumb is found but tvName is not, id holds R.id.tvName at the break.
        // tvInfo and vSelected are then skipped and the throw names tvName.
        missingId: {
            id = R.id.ivThumb;
            ImageView ivThumb = ViewFinder.findView(rootView, id);
            if (ivThumb == null) break missingId;
            id = R.id.tvName;
            TextView tvName = ViewFinder.findView(rootView, id);
            if (tvName == null) break missingId;
            id = R.id.tvInfo;
            TextView tvInfo = ViewFinder.findView(rootView, id);
            if (tvInfo == null) break missingId;
            id = R.id.vSelected;
            View vSelected = ViewFinder.findView(rootView, id);
            if (vSelected == null) break missingId;
            // The root cast happens only after all four children are found, so a wrong root type
            // surfaces here rather than as a missing-view error.
            return new ItemImageBinding((FrameLayout) rootView, ivThumb, tvName, tvInfo, vSelected);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
