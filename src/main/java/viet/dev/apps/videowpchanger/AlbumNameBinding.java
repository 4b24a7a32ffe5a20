/*
 * Binds the album name dialog's title, name field and button row, where the button row is an
 * included layout bound through LayoutButtonsBinding. Inflation and the missing-view check follow
 * the same steps as the other bindings: the first absent view stops the bind and its resource name
 * goes into the exception.
 */
package viet.dev.apps.videowpchanger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The album name dialog (create and rename).
 */
public final class AlbumNameBinding implements BindingRoot {
    public final TextView titleText;
    public final EditText edtName;
    public final LayoutButtonsBinding layoutButtons;
    public final LinearLayout rootView;

    public AlbumNameBinding(LinearLayout rootView, TextView titleText, EditText edtName, LayoutButtonsBinding layoutButtons) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.edtName = edtName;
        this.layoutButtons = layoutButtons;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching to one.
     */
    public static AlbumNameBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static AlbumNameBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attach) {
        // Inflated unattached; when attach is true the root is added to parent here, which then
        // needs a non-null parent.
        View container = layoutInflater.inflate(R.layout.album_name, parent, false);
        if (attach) {
            parent.addView(container);
        }
        return bind(container);
    }

    /**
     * Requires the layout root to be a LinearLayout, or the cast throws.
     */
    public static AlbumNameBinding bind(View rootView) {
        // id names the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewFinder.findView(rootView, id);
            if (titleText == null) break missingId;
            id = R.id.edtName;
            EditText edtName = ViewFinder.findView(rootView, id);
            if (edtName == null) break missingId;
            id = R.id.layoutButtons;
            // Looked up as a plain View because only its presence is checked here; its children
            // are resolved by the nested bind on the next line.
            View layoutButtonsView = ViewFinder.findView(rootView, id);
            if (layoutButtonsView == null) break missingId;
            // Runs only after the row itself was found; any check on the row's own children
            // belongs to that call.
            LayoutButtonsBinding layoutButtons = LayoutButtonsBinding.bind(layoutButtonsView);
            return new AlbumNameBinding((LinearLayout) rootView, titleText, edtName, layoutButtons);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
