/*
 * Binds the views of the activity_rcm_app layout: inflate builds the layout and passes its root to
 * bind, which looks up the back button and recycler and fails if either is missing.
 */
package viet.dev.apps.videowpchanger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RcmAppBinding implements BindingRoot {
    public final ImageView btnBack;
    public final RecyclerView recycler;
    public final LinearLayout rootView;
    public RcmAppBinding(LinearLayout rootView, ImageView btnBack, RecyclerView recycler) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.recycler = recycler;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static RcmAppBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching.
        return inflate(layoutInflater, null, false);
    }

    public static RcmAppBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attach) {
        // Inflating with attachToRoot false and adding the view afterwards means a true attach
        // needs a non-null parent, or addView throws NullPointerException.
        View container = layoutInflater.inflate(R.layout.activity_rcm_app, parent, false);
        if (attach) {
            parent.addView(container);
        }

        return bind(container);
    }

    public static RcmAppBinding bind(View rootView) {
        int id = R.id.btnBack;
        ImageView btnBack = ViewFinder.findView(rootView, id);
        if (btnBack != null) {
            // id is reused to hold the id being looked up. The exception below therefore
            // names the first view that was not found.
            id = R.id.recycler;
            RecyclerView recycler = ViewFinder.findView(rootView, id);
            if (recycler != null) {
                // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
                return new RcmAppBinding((LinearLayout)rootView, btnBack, recycler);
            }
        }

        // Reached when either lookup returns null; the message carries the resource name of that
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
