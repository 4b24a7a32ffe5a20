/*
 * Binds the rename and remove-all buttons of the photo_rcm layout. inflate produces the view tree,
 * and bind finds renameButton, then removeAllButton, by id. The first lookup to come back null
 * ends the labeled block, and the method throws with that id's resource name, so a returned
 * binding always holds both buttons.
 */
package viet.dev.apps.videowpchanger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The album editor's more menu.
 */
public final class PhotoRcmBinding implements BindingRoot {
    public final Button renameButton;
    public final Button removeAllButton;
    public final LinearLayout rootView;

    public PhotoRcmBinding(LinearLayout rootView, Button renameButton, Button removeAllButton) {
        this.rootView = rootView;
        this.renameButton = renameButton;
        this.removeAllButton = removeAllButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static PhotoRcmBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attach is applied here through addView, not by the inflater, so the view is added once and
     * only after inflation completes.
     */
    public static PhotoRcmBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attach) {
        View container = layoutInflater.inflate(R.layout.photo_rcm, parent, false);
        if (attach) {
            parent.addView(container);
        }
        return bind(container);
    }

    public static PhotoRcmBinding bind(View rootView) {
        // id names the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.renameButton;
            Button renameButton = ViewFinder.findView(rootView, id);
            if (renameButton == null) break missingId;
            id = R.id.removeAllButton;
            Button removeAllButton = ViewFinder.findView(rootView, id);
            if (removeAllButton == null) break missingId;
            // The cast requires the layout's root to be a LinearLayout.
            return new PhotoRcmBinding((LinearLayout) rootView, renameButton, removeAllButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
