/*
 * Binds one album cell: a FrameLayout root holding two ImageViews, two TextViews, three Buttons
 * and a plain View. inflate creates the cell from R.layout.item_album and may add it to a parent.
 * bind then looks up all eight children by id and returns them together in one binding, or throws
 * naming the first id it could not find.
 */
package viet.dev.apps.videowpchanger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One album cell of the album and folder-album tabs.
 */
public final class ItemAlbumBinding implements BindingRoot {
    public final ImageView ivBackground;
    public final ImageView ivThumb;
    public final TextView tvName;
    public final TextView tvNumPhoto;
    public final Button btnDelete;
    public final Button btnPlay;
    public final Button btnNext;
    /**
     * viewBottom is typed as a plain View. bind checks only that a view with this id exists, not
     * which kind of view it is.
     */
    public final View viewBottom;
    public final FrameLayout rootView;

    /**
     * The parameter order must match the call in bind. Two ImageViews, two TextViews and three
     * Buttons sit side by side, so a swap would still compile but put the wrong view in a field.
     */
    public ItemAlbumBinding(FrameLayout rootView, ImageView ivBackground, ImageView ivThumb, TextView tvName, TextView tvNumPhoto, Button btnDelete, Button btnPlay, Button btnNext, View viewBottom) {
        this.rootView = rootView;
        this.ivBackground = ivBackground;
        this.ivThumb = ivThumb;
        this.tvName = tvName;
        this.tvNumPhoto = tvNumPhoto;
        this.btnDelete = btnDelete;
        this.btnPlay = btnPlay;
        this.btnNext = btnNext;
        this.viewBottom = viewBottom;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching to one.
     */
    public static ItemAlbumBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemAlbumBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attach) {
        // attachToRoot is false, so the FrameLayout root comes back for bind. A non-null parent is
        // used only for LayoutParams unless attach is true. Passing attach as true with a null
        // parent throws NullPointerException.
        View container = layoutInflater.inflate(R.layout.item_album, parent, false);
        if (attach) {
            parent.addView(container);
        }
        return bind(container);
    }

    /**
     * Requires the layout root to be a FrameLayout, or the cast throws.
     */
    public static ItemAlbumBinding bind(View rootView) {
        // id names the view being looked up, so the exception names the first one missing.
        int id;
        // For example, if ivBackground, ivThumb and tvName are found but tvNumPhoto is not, id
        // holds R.id.tvNumPhoto at the break. btnDelete and the later views are then never looked
        // up.
        missingId: {
            id = R.id.ivBackground;
            ImageView ivBackground = ViewFinder.findView(rootView, id);
            if (ivBackground == null) break missingId;
            id = R.id.ivThumb;
            ImageView ivThumb = ViewFinder.findView(rootView, id);
            if (ivThumb == null) break missingId;
            id = R.id.tvName;
            TextView tvName = ViewFinder.findView(rootView, id);
            if (tvName == null) break missingId;
            id = R.id.tvNumPhoto;
            TextView tvNumPhoto = ViewFinder.findView(rootView, id);
            if (tvNumPhoto == null) break missingId;
            id = R.id.btnDelete;
            Button btnDelete = ViewFinder.findView(rootView, id);
            if (btnDelete == null) break missingId;
            id = R.id.btnPlay;
            Button btnPlay = ViewFinder.findView(rootView, id);
            if (btnPlay == null) break missingId;
            id = R.id.btnNext;
            Button btnNext = ViewFinder.findView(rootView, id);
            if (btnNext == null) break missingId;
            id = R.id.viewBottom;
            View viewBottom = ViewFinder.findView(rootView, id);
            if (viewBottom == null) break missingId;
            // The FrameLayout cast is tried only after every child is found. A wrong root type
            // therefore surfaces as ClassCastException, not as the missing-view exception.
            return new ItemAlbumBinding((FrameLayout) rootView, ivBackground, ivThumb, tvName, tvNumPhoto, btnDelete, btnPlay, btnNext, viewBottom);
        }
        // The message names the failed view by its resource name, which getResourceName derives
        // from id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
