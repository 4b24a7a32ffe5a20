/*
 * Binds a folder row's name and count text views out of an inflated item_folder layout. inflate
 * builds the view tree and passes it to bind, which finds each view by id in order and returns a
 * binding only when both exist; otherwise it throws naming the first missing id.
 */
package viet.dev.apps.videowpchanger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One folder row of the folder browsers.
 */
public final class ItemFolderBinding implements BindingRoot {
    public final TextView tvName;
    public final TextView tvCount;
    public final LinearLayout rootView;

    public ItemFolderBinding(LinearLayout rootView, TextView tvName, TextView tvCount) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvCount = tvCount;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemFolderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing parent with attach false lets it size the row's layout params without adding the
     * row, so the explicit addView is the only attach step.
     */
    public static ItemFolderBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attach) {
        View container = layoutInflater.inflate(R.layout.item_folder, parent, false);
        if (attach) {
            parent.addView(container);
        }
        return bind(container);
    }

    public static ItemFolderBinding bind(View rootView) {
        // id names the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.tvName;
            TextView tvName = ViewFinder.findView(rootView, id);
            if (tvName == null) break missingId;
            id = R.id.tvCount;
            TextView tvCount = ViewFinder.findView(rootView, id);
            if (tvCount == null) break missingId;
            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new ItemFolderBinding((LinearLayout) rootView, tvName, tvCount);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
