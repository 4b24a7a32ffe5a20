/*
 * Holds direct references to the views of the fragment_edit_album layout, so callers need no
 * further lookups. inflate builds the layout and hands its root to bind, which finds the fifteen
 * child views by id one after another and builds the binding only when every one is present;
 * otherwise it throws naming the first id it could not find. getRoot returns the layout root the
 * views were found under.
 */
package viet.dev.apps.videowpchanger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The album editor and the folder-album editor.
 */
public final class EditAlbumBinding implements BindingRoot {
    public final Button backButton;
    public final TextView titleText;
    public final CheckBox selectModeToggle;
    public final Button saveButton;
    public final Button deleteButton;
    public final Button sortButton;
    public final Button refreshButton;
    public final Button moreButton;
    public final LinearLayout countLayout;
    public final TextView countText;
    public final RecyclerView recyclerView;
    public final LinearLayout emptyView;
    public final TextView tutorialText;
    public final LinearLayout footerView;
    public final Button addButton;
    /**
     * The inflated layout itself, the same view that bind was given.
     */
    public final LinearLayout rootView;

    /**
     * Stores the references as given without checking them; bind is the path that ensures none of
     * them is null.
     */
    public EditAlbumBinding(LinearLayout rootView, Button backButton, TextView titleText, CheckBox selectModeToggle, Button saveButton, Button deleteButton, Button sortButton, Button refreshButton, Button moreButton, LinearLayout countLayout, TextView countText, RecyclerView recyclerView, LinearLayout emptyView, TextView tutorialText, LinearLayout footerView, Button addButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.selectModeToggle = selectModeToggle;
        this.saveButton = saveButton;
        this.deleteButton = deleteButton;
        this.sortButton = sortButton;
        this.refreshButton = refreshButton;
        this.moreButton = moreButton;
        this.countLayout = countLayout;
        this.countText = countText;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.tutorialText = tutorialText;
        this.footerView = footerView;
        this.addButton = addButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching to one.
     */
    public static EditAlbumBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static EditAlbumBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attach) {
        // Passing parent lets the root's layout attributes be resolved against it, while
        // attachToRoot stays false because inflating with true would return the parent instead of
        // the layout root that bind needs.
        View container = layoutInflater.inflate(R.layout.fragment_edit_album, parent, false);
        if (attach) {
            // Attaching needs a non-null parent; with attach true and a null parent this call
            // throws a NullPointerException.
            parent.addView(container);
        }
        return bind(container);
    }

    /**
     * Requires the layout root to be a LinearLayout, or the cast throws.
     */
    public static EditAlbumBinding bind(View rootView) {
        // id names the view being looked up, so the exception names the first one missing.
        int id;
        // Each break leaves the labeled block and falls through to the throw, so the return at its
        // end is reached only after every lookup has found its view.
        missingId: {
            id = R.id.backButton;
            Button backButton = ViewFinder.findView(rootView, id);
            if (backButton == null) break missingId;
            id = R.id.titleText;
            TextView titleText = ViewFinder.findView(rootView, id);
            if (titleText == null) break missingId;
            id = R.id.selectModeToggle;
            CheckBox selectModeToggle = ViewFinder.findView(rootView, id);
            if (selectModeToggle == null) break missingId;
            id = R.id.saveButton;
            Button saveButton = ViewFinder.findView(rootView, id);
            if (saveButton == null) break missingId;
            id = R.id.deleteButton;
            Button deleteButton = ViewFinder.findView(rootView, id);
            if (deleteButton == null) break missingId;
            id = R.id.sortButton;
            Button sortButton = ViewFinder.findView(rootView, id);
            if (sortButton == null) break missingId;
            id = R.id.refreshButton;
            Button refreshButton = ViewFinder.findView(rootView, id);
            if (refreshButton == null) break missingId;
            id = R.id.moreButton;
            Button moreButton = ViewFinder.findView(rootView, id);
            if (moreButton == null) break missingId;
            id = R.id.countLayout;
            LinearLayout countLayout = ViewFinder.findView(rootView, id);
            if (countLayout == null) break missingId;
            id = R.id.countText;
            TextView countText = ViewFinder.findView(rootView, id);
            if (countText == null) break missingId;
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewFinder.findView(rootView, id);
            if (recyclerView == null) break missingId;
            id = R.id.emptyView;
            LinearLayout emptyView = ViewFinder.findView(rootView, id);
            if (emptyView == null) break missingId;
            id = R.id.tutorialText;
            TextView tutorialText = ViewFinder.findView(rootView, id);
            if (tutorialText == null) break missingId;
            id = R.id.footerView;
            LinearLayout footerView = ViewFinder.findView(rootView, id);
            if (footerView == null) break missingId;
            id = R.id.addButton;
            Button addButton = ViewFinder.findView(rootView, id);
            if (addButton == null) break missingId;
            // All fifteen views were found, so the cast of rootView is the last step that can
            // fail.
            return new EditAlbumBinding((LinearLayout) rootView, backButton, titleText, selectModeToggle, saveButton, deleteButton, sortButton, refreshButton, moreButton, countLayout, countText, recyclerView, emptyView, tutorialText, footerView, addButton);
        }
        // getResourceName yields the package:type/entry form; with countText missing after the
        // nine earlier views were found, id still holds R.id.countText and the message ends in
        // id/countText.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
