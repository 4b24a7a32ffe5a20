/*
 * Binds the three buttons of the options_menu layout: add, recommend and cancel. Inflation and
 * binding are split, so a menu view inflated elsewhere can be wrapped by bind alone. bind checks
 * addButton, recommendButton and cancelButton in that order and stops at the first null lookup,
 * throwing with that view's resource name; only when all three are found does it cast the root to
 * LinearLayout and return.
 */
package viet.dev.apps.videowpchanger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The add-videos menu: from the device, from downloaded videos, cancel.
 */
public final class OptionsMenuBinding implements BindingRoot {
    public final Button addButton;
    public final Button recommendButton;
    public final Button cancelButton;
    public final LinearLayout rootView;

    public OptionsMenuBinding(LinearLayout rootView, Button addButton, Button recommendButton, Button cancelButton) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.recommendButton = recommendButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static OptionsMenuBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent serves only for layout params during inflation; when attach is true the view is
     * appended with addView after inflating.
     */
    public static OptionsMenuBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attach) {
        View container = layoutInflater.inflate(R.layout.options_menu, parent, false);
        if (attach) {
            parent.addView(container);
        }
        return bind(container);
    }

    public static OptionsMenuBinding bind(View rootView) {
        // id names the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.addButton;
            Button addButton = ViewFinder.findView(rootView, id);
            if (addButton == null) break missingId;
            id = R.id.recommendButton;
            Button recommendButton = ViewFinder.findView(rootView, id);
            if (recommendButton == null) break missingId;
            id = R.id.cancelButton;
            Button cancelButton = ViewFinder.findView(rootView, id);
            // Last check; passing it means every field of the new binding is non-null.
            if (cancelButton == null) break missingId;
            return new OptionsMenuBinding((LinearLayout) rootView, addButton, recommendButton, cancelButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
