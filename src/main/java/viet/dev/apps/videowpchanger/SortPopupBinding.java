/*
 * Binds the sort_popup layout, whose LinearLayout root must hold one button, deleteButton. inflate
 * builds the tree, adds it to the parent only when attach is set, and passes it to bind. bind
 * looks up deleteButton by id and throws a NullPointerException naming the id if it is absent, so
 * a built binding never holds null.
 */
package viet.dev.apps.videowpchanger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The album editor's delete popup.
 */
public final class SortPopupBinding implements BindingRoot {
    public final Button deleteButton;
    public final LinearLayout rootView;

    public SortPopupBinding(LinearLayout rootView, Button deleteButton) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SortPopupBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attach is true the parent must be non-null, because addView is called on it.
     */
    public static SortPopupBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attach) {
        View container = layoutInflater.inflate(R.layout.sort_popup, parent, false);
        if (attach) {
            parent.addView(container);
        }
        return bind(container);
    }

    public static SortPopupBinding bind(View rootView) {
        // id names the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.deleteButton;
            Button deleteButton = ViewFinder.findView(rootView, id);
            if (deleteButton == null) break missingId;
            // rootView must be a LinearLayout, or this cast throws ClassCastException.
            return new SortPopupBinding((LinearLayout) rootView, deleteButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
