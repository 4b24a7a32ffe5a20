/*
 * Holds typed references to the views of the layout for picking recommended videos, so callers use
 * fields instead of looking views up by id. Both inflate overloads inflate
 * fragment_select_photo_rcm and pass the result to bind. bind looks up ten required views under
 * the root in a fixed order, then either builds the binding or throws with the name of the first
 * id it cannot find. getRoot returns the root that bind was given.
 */
package viet.dev.apps.videowpchanger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The screen that picks downloaded recommended videos for an album.
 */
public final class SelectPhotoRcmBinding implements BindingRoot {
    /**
     * Each field is set once in the constructor and never reassigned, and each points to a view
     * inside rootView's tree.
     */
    public final LinearLayout layoutHeader;
    public final Button btnBack;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final RecyclerView rvPhotos;
    public final LinearLayout layoutEmpty;
    public final LinearLayout layoutSelected;
    public final Button btnDeselect;
    public final Button btnSelectAll;
    public final Button btnAdd;
    /**
     * This is the layout's root itself, as getRoot returns it, and bind fills it by casting the
     * inflated view.
     */
    public final LinearLayout rootView;

    /**
     * The views are stored as given, with no null checks, because bind is the path that guarantees
     * every one was found.
     */
    public SelectPhotoRcmBinding(LinearLayout rootView, LinearLayout layoutHeader, Button btnBack, TextView tvTitle, TextView tvSubtitle, RecyclerView rvPhotos, LinearLayout layoutEmpty, LinearLayout layoutSelected, Button btnDeselect, Button btnSelectAll, Button btnAdd) {
        this.rootView = rootView;
        this.layoutHeader = layoutHeader;
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.rvPhotos = rvPhotos;
        this.layoutEmpty = layoutEmpty;
        this.layoutSelected = layoutSelected;
        this.btnDeselect = btnDeselect;
        this.btnSelectAll = btnSelectAll;
        this.btnAdd = btnAdd;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching to one.
     */
    public static SelectPhotoRcmBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SelectPhotoRcmBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attach) {
        // attach is passed as false even when attaching is wanted, so parent here only supplies
        // layout params and parent.addView below does the attaching; with attach true, parent must
        // be non-null or addView throws.
        View container = layoutInflater.inflate(R.layout.fragment_select_photo_rcm, parent, false);
        if (attach) {
            parent.addView(container);
        }
        return bind(container);
    }

    /**
     * Requires the layout root to be a LinearLayout, or the cast throws.
     */
    public static SelectPhotoRcmBinding bind(View rootView) {
        // id names the view being looked up, so the exception names the first one missing.
        int id;
        // The labeled block lets any failed lookup jump straight to the throw below while id still
        // holds the failing id; a complete run returns from inside the block and never reaches the
        // throw.
        missingId: {
            id = R.id.layoutHeader;
            LinearLayout layoutHeader = ViewFinder.findView(rootView, id);
            if (layoutHeader == null) break missingId;
            id = R.id.btnBack;
            Button btnBack = ViewFinder.findView(rootView, id);
            if (btnBack == null) break missingId;
            id = R.id.tvTitle;
            TextView tvTitle = ViewFinder.findView(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.tvSubtitle;
            TextView tvSubtitle = ViewFinder.findView(rootView, id);
            if (tvSubtitle == null) break missingId;
            id = R.id.rvPhotos;
            RecyclerView rvPhotos = ViewFinder.findView(rootView, id);
            if (rvPhotos == null) break missingId;
            id = R.id.layoutEmpty;
            LinearLayout layoutEmpty = ViewFinder.findView(rootView, id);
            if (layoutEmpty == null) break missingId;
            id = R.id.layoutSelected;
            LinearLayout layoutSelected = ViewFinder.findView(rootView, id);
            if (layoutSelected == null) break missingId;
            id = R.id.btnDeselect;
            Button btnDeselect = ViewFinder.findView(rootView, id);
            if (btnDeselect == null) break missingId;
            id = R.id.btnSelectAll;
            Button btnSelectAll = ViewFinder.findView(rootView, id);
            if (btnSelectAll == null) break missingId;
            id = R.id.btnAdd;
            Button btnAdd = ViewFinder.findView(rootView, id);
            if (btnAdd == null) break missingId;
            // This is reached only when every lookup above found its view, so no field of the new
            // binding is null.
            return new SelectPhotoRcmBinding((LinearLayout) rootView, layoutHeader, btnBack, tvTitle, tvSubtitle, rvPhotos, layoutEmpty, layoutSelected, btnDeselect, btnSelectAll, btnAdd);
        }
        // getResourceName turns the numeric id into its resource name for the message; for
        // example, a layout without btnAdd fails here after the nine earlier lookups succeed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
