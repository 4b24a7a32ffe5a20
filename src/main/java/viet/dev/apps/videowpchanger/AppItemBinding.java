/*
 * Binds the recommended-app row layout. inflate builds the row without attaching it, adds it to
 * the parent only when attach is true, then calls bind. bind looks up the four views by id and
 * returns a binding holding them, or throws naming the first id not found.
 */
package viet.dev.apps.videowpchanger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the recommended-app list.
 */
public final class AppItemBinding implements BindingRoot {
    public final ImageView ivIcon;
    public final TextView tvName;
    public final TextView tvDescription;
    public final Button btnOpen;
    public final LinearLayout rootView;

    public AppItemBinding(LinearLayout rootView, ImageView ivIcon, TextView tvName, TextView tvDescription, Button btnOpen) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvDescription = tvDescription;
        this.btnOpen = btnOpen;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching to one.
     */
    public static AppItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static AppItemBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attach) {
        // attachToRoot false makes inflate return the row itself rather than the parent, so bind
        // always gets the row root; attach true needs a non-null parent for addView.
        View container = layoutInflater.inflate(R.layout.item_app_recommend, parent, false);
        if (attach) {
            parent.addView(container);
        }
        return bind(container);
    }

    /**
     * Requires the layout root to be a LinearLayout, or the cast throws.
     */
    public static AppItemBinding bind(View rootView) {
        // id names the view being looked up, so the exception names the first one missing.
        int id;
        // Each failed lookup breaks to the single throw below with id still holding the id just
        // tried; e.g. if ivIcon and tvName are found but tvDescription is not, the message names
        // tvDescription.
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewFinder.findView(rootView, id);
            if (ivIcon == null) break missingId;
            id = R.id.tvName;
            TextView tvName = ViewFinder.findView(rootView, id);
            if (tvName == null) break missingId;
            id = R.id.tvDescription;
            TextView tvDescription = ViewFinder.findView(rootView, id);
            if (tvDescription == null) break missingId;
            id = R.id.btnOpen;
            Button btnOpen = ViewFinder.findView(rootView, id);
            if (btnOpen == null) break missingId;
            // Reached only when all four lookups found their view.
            return new AppItemBinding((LinearLayout) rootView, ivIcon, tvName, tvDescription, btnOpen);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message is
        // readable.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
