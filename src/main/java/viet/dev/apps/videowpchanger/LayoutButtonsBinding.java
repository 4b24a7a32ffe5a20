/*
 * Gives typed access to the Cancel and OK buttons of the layout_buttons row. The row can be
 * inflated on its own or bound from a view already in place, since bind only searches the given
 * root by id. Lookup order is btnCancel then btnOk, so when both are absent the error names
 * btnCancel.
 */
package viet.dev.apps.videowpchanger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The Cancel / OK row that dialogs include as layoutButtons.
 */
public final class LayoutButtonsBinding implements BindingRoot {
    public final Button btnCancel;
    public final Button btnOk;
    public final LinearLayout rootView;

    public LayoutButtonsBinding(LinearLayout rootView, Button btnCancel, Button btnOk) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so attach stays false and nothing is added.
     */
    public static LayoutButtonsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LayoutButtonsBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attach) {
        View container = layoutInflater.inflate(R.layout.layout_buttons, parent, false);
        if (attach) {
            parent.addView(container);
        }
        return bind(container);
    }

    public static LayoutButtonsBinding bind(View rootView) {
        // id names the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewFinder.findView(rootView, id);
            if (btnCancel == null) break missingId;
            id = R.id.btnOk;
            Button btnOk = ViewFinder.findView(rootView, id);
            if (btnOk == null) break missingId;
            return new LayoutButtonsBinding((LinearLayout) rootView, btnCancel, btnOk);
        }
        // Reached only after a break from missingId; id then holds the id whose lookup came back
        // null, and getResourceName turns it into its package:type/name form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
