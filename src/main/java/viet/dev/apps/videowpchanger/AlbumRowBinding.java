/*
 * Inflates one album_row layout and binds its name text, count text and divider into final fields,
 * keeping the LinearLayout root for getRoot. Both inflate overloads end in bind. bind looks the
 * three views up in a fixed order and throws on the first one that is missing.
 */
package viet.dev.apps.videowpchanger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the album picker dialog.
 */
public final class AlbumRowBinding implements BindingRoot {
    public final TextView txtName;
    public final TextView txtCount;
    public final View divider;
    public final LinearLayout rootView;

    public AlbumRowBinding(LinearLayout rootView, TextView txtName, TextView txtCount, View divider) {
        this.rootView = rootView;
        this.txtName = txtName;
        this.txtCount = txtCount;
        this.divider = divider;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and attach false, so the row carries no parent layout params.
     */
    public static AlbumRowBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attach is true, parent must not be null, because addView is called on it.
     */
    public static AlbumRowBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attach) {
        // Inflating with attachToRoot false returns the row itself, which bind needs; attaching,
        // when asked, is done separately by addView.
        View container = layoutInflater.inflate(R.layout.album_row, parent, false);
        if (attach) {
            parent.addView(container);
        }
        return bind(container);
    }

    public static AlbumRowBinding bind(View rootView) {
        // id names the view being looked up, so the exception names the first one missing.
        int id;
        // Each null lookup breaks to the throw, and only a fully found row is returned; the cast
        // there requires the root to be a LinearLayout.
        missingId: {
            id = R.id.txtName;
            TextView txtName = ViewFinder.findView(rootView, id);
            if (txtName == null) break missingId;
            id = R.id.txtCount;
            TextView txtCount = ViewFinder.findView(rootView, id);
            if (txtCount == null) break missingId;
            id = R.id.divider;
            View divider = ViewFinder.findView(rootView, id);
            if (divider == null) break missingId;
            return new AlbumRowBinding((LinearLayout) rootView, txtName, txtCount, divider);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
