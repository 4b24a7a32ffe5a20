/*
 * Holds the views of the dialog that moves a video within its album: the album name, video count
 * and current position texts, the number input and the included Cancel/OK row. inflate builds the
 * dialog layout and passes it to bind, which looks up each view in order, wraps the included row
 * in its own binding, and throws naming the first view it cannot find.
 */
package viet.dev.apps.videowpchanger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The dialog that moves a video to another position in its album.
 */
public final class PositionDialogBinding implements BindingRoot {
    public final TextView albumNameText;
    public final TextView photoCountText;
    public final TextView currentPositionText;
    public final EditText positionInput;
    public final LayoutButtonsBinding layoutButtons;
    public final LinearLayout rootView;

    public PositionDialogBinding(LinearLayout rootView, TextView albumNameText, TextView photoCountText, TextView currentPositionText, EditText positionInput, LayoutButtonsBinding layoutButtons) {
        this.rootView = rootView;
        this.albumNameText = albumNameText;
        this.photoCountText = photoCountText;
        this.currentPositionText = currentPositionText;
        this.positionInput = positionInput;
        this.layoutButtons = layoutButtons;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching to one.
     */
    public static PositionDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static PositionDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attach) {
        // Inflated unattached so parent only supplies layout params; with attach true the view is
        // added here, and parent must not be null.
        View container = layoutInflater.inflate(R.layout.position_dialog, parent, false);
        if (attach) {
            parent.addView(container);
        }
        return bind(container);
    }

    /**
     * Requires the layout root to be a LinearLayout, or the cast throws.
     */
    public static PositionDialogBinding bind(View rootView) {
        // id names the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.albumNameText;
            TextView albumNameText = ViewFinder.findView(rootView, id);
            if (albumNameText == null) break missingId;
            id = R.id.photoCountText;
            TextView photoCountText = ViewFinder.findView(rootView, id);
            if (photoCountText == null) break missingId;
            id = R.id.currentPositionText;
            TextView currentPositionText = ViewFinder.findView(rootView, id);
            if (currentPositionText == null) break missingId;
            id = R.id.positionInput;
            EditText positionInput = ViewFinder.findView(rootView, id);
            if (positionInput == null) break missingId;
            // Fetched as a plain View because it is the root of the included button layout, bound
            // separately below.
            id = R.id.layoutButtons;
            View layoutButtonsView = ViewFinder.findView(rootView, id);
            if (layoutButtonsView == null) break missingId;
            // The nested bind checks the Cancel and OK buttons itself; if either is absent, its
            // exception, naming that button, escapes from here instead of the message below.
            LayoutButtonsBinding layoutButtons = LayoutButtonsBinding.bind(layoutButtonsView);
            return new PositionDialogBinding((LinearLayout) rootView, albumNameText, photoCountText, currentPositionText, positionInput, layoutButtons);
        }
        // Reached only through a break, when id holds the view just found missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
