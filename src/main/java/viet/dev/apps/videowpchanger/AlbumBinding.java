/*
 * Binds the views of the album picker layout to typed fields. inflate always inflates without
 * attaching and adds the view to the parent itself when asked, so bind gets the layout's own root;
 * bind then looks up each required child in turn and throws with the resource name of the first
 * one absent.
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
 * The album picker dialog.
 */
public final class AlbumBinding implements BindingRoot {
    public final LinearLayout layoutContent;
    public final TextView txtEmpty;
    public final RecyclerView rvAlbums;
    public final Button btnCreateAlbum;
    public final LinearLayout rootView;

    public AlbumBinding(LinearLayout rootView, LinearLayout layoutContent, TextView txtEmpty, RecyclerView rvAlbums, Button btnCreateAlbum) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.txtEmpty = txtEmpty;
        this.rvAlbums = rvAlbums;
        this.btnCreateAlbum = btnCreateAlbum;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching to one.
     */
    public static AlbumBinding inflate(LayoutInflater layoutInflater) {
        // The result sits in no view hierarchy until the caller adds it.
        return inflate(layoutInflater, null, false);
    }

    public static AlbumBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attach) {
        // attachToRoot stays false even when attach is true, so bind receives the inflated root
        // rather than the parent; attach true with a null parent throws on addView.
        View container = layoutInflater.inflate(R.layout.album, parent, false);
        if (attach) {
            parent.addView(container);
        }
        return bind(container);
    }

    /**
     * Requires the layout root to be a LinearLayout, or the cast throws.
     */
    public static AlbumBinding bind(View rootView) {
        // id names the view being looked up, so the exception names the first one missing.
        int id;
        // Each break skips the constructor and lands on the throw below, with id still holding the
        // view that was not found.
        missingId: {
            id = R.id.layoutContent;
            LinearLayout layoutContent = ViewFinder.findView(rootView, id);
            if (layoutContent == null) break missingId;
            id = R.id.txtEmpty;
            TextView txtEmpty = ViewFinder.findView(rootView, id);
            if (txtEmpty == null) break missingId;
            id = R.id.rvAlbums;
            RecyclerView rvAlbums = ViewFinder.findView(rootView, id);
            if (rvAlbums == null) break missingId;
            id = R.id.btnCreateAlbum;
            Button btnCreateAlbum = ViewFinder.findView(rootView, id);
            if (btnCreateAlbum == null) break missingId;
            // All four children were found by this point, so only the cast of the root can still
            // fail.
            return new AlbumBinding((LinearLayout) rootView, layoutContent, txtEmpty, rvAlbums, btnCreateAlbum);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
