/*
 * Wraps a photo_item cell: its image view and the view viewSelected, both found by id under a
 * FrameLayout root. inflate creates the cell and defers to bind, which returns a binding only when
 * each looked-up view is found and otherwise throws NullPointerException naming the first missing
 * id.
 */
package viet.dev.apps.videowpchanger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One video cell of the downloaded-video picker.
 */
public final class PhotoItemBinding implements BindingRoot {
    public final ImageView ivPhoto;
    public final View viewSelected;
    public final FrameLayout rootView;

    public PhotoItemBinding(FrameLayout rootView, ImageView ivPhoto, View viewSelected) {
        this.rootView = rootView;
        this.ivPhoto = ivPhoto;
        this.viewSelected = viewSelected;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static PhotoItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflating with the parent but attach false keeps the parent's layout params on the cell
     * while leaving the adding to the addView call below.
     */
    public static PhotoItemBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attach) {
        View container = layoutInflater.inflate(R.layout.photo_item, parent, false);
        if (attach) {
            parent.addView(container);
        }
        return bind(container);
    }

    /**
     * Requires the layout root to be a FrameLayout, or the cast throws.
     */
    public static PhotoItemBinding bind(View rootView) {
        // id names the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.ivPhoto;
            ImageView ivPhoto = ViewFinder.findView(rootView, id);
            if (ivPhoto == null) break missingId;
            id = R.id.viewSelected;
            // Typed as plain View, so any view class with this id satisfies the lookup.
            View viewSelected = ViewFinder.findView(rootView, id);
            if (viewSelected == null) break missingId;
            return new PhotoItemBinding((FrameLayout) rootView, ivPhoto, viewSelected);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
