/*
 * Holds direct references to the tutorial text, the album list, the empty-state layout and the add
 * button of the fragment_list_album layout. inflate builds the layout and hands its root to bind,
 * which looks up these four views by id in order and builds the binding only when all are present,
 * otherwise throwing with the name of the first missing id.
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
 * The album and folder-album tabs.
 */
public final class FragmentAlbumBinding implements BindingRoot {
    public final TextView tvTutorial;
    public final RecyclerView rvAlbum;
    public final LinearLayout layoutEmpty;
    public final Button btnAdd;
    public final LinearLayout rootView;

    public FragmentAlbumBinding(LinearLayout rootView, TextView tvTutorial, RecyclerView rvAlbum, LinearLayout layoutEmpty, Button btnAdd) {
        this.rootView = rootView;
        this.tvTutorial = tvTutorial;
        this.rvAlbum = rvAlbum;
        this.layoutEmpty = layoutEmpty;
        this.btnAdd = btnAdd;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching to one.
     */
    public static FragmentAlbumBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentAlbumBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attach) {
        // attachToRoot stays false so that the layout root, not the parent, reaches bind; the
        // parent, when given, only supplies the layout attributes.
        View container = layoutInflater.inflate(R.layout.fragment_list_album, parent, false);
        if (attach) {
            parent.addView(container);
        }
        return bind(container);
    }

    /**
     * Requires the layout root to be a LinearLayout, or the cast throws.
     */
    public static FragmentAlbumBinding bind(View rootView) {
        // id names the view being looked up, so the exception names the first one missing.
        int id;
        // A break jumps past the return straight to the throw, so a binding is built only when all
        // four lookups succeed.
        missingId: {
            id = R.id.tvTutorial;
            TextView tvTutorial = ViewFinder.findView(rootView, id);
            if (tvTutorial == null) break missingId;
            id = R.id.rvAlbum;
            RecyclerView rvAlbum = ViewFinder.findView(rootView, id);
            if (rvAlbum == null) break missingId;
            id = R.id.layoutEmpty;
            LinearLayout layoutEmpty = ViewFinder.findView(rootView, id);
            if (layoutEmpty == null) break missingId;
            id = R.id.btnAdd;
            Button btnAdd = ViewFinder.findView(rootView, id);
            if (btnAdd == null) break missingId;
            return new FragmentAlbumBinding((LinearLayout) rootView, tvTutorial, rvAlbum, layoutEmpty, btnAdd);
        }
        // Example: with tvTutorial and rvAlbum found but layoutEmpty missing, id holds
        // R.id.layoutEmpty and the message ends in id/layoutEmpty.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
