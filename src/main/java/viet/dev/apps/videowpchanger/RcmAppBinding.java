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
    public RcmAppBinding(LinearLayout value, ImageView img, RecyclerView recycler) {
        this.rootView = value;
        this.btnBack = img;
        this.recycler = recycler;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching to one.
     */
    public static RcmAppBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    public static RcmAppBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup layoutGroup, boolean attach) {
        // Inflation never attaches to the parent directly; attaching happens only through the
        // explicit addView. Passing attach as true with a null parent throws NullPointerException.
        View container = layoutInflater.inflate(R.layout.activity_rcm_app, layoutGroup, false);
        if (attach) {
            layoutGroup.addView(container);
        }

        return bind(container);
    }

    /**
     * Requires the layout root to be a LinearLayout, or the cast throws.
     */
    public static RcmAppBinding bind(View value) {
        int btnBack = R.id.btnBack;
        ImageView img = ViewFinder.findView(value, btnBack);
        if (img != null) {
            // btnBack is reused to hold the id being looked up. The exception below therefore
            // names the first view that was not found.
            btnBack = R.id.recycler;
            RecyclerView recyclerView = ViewFinder.findView(value, btnBack);
            if (recyclerView != null) {
                return new RcmAppBinding((LinearLayout)value, img, recyclerView);
            }
        }

        // Reached when either child view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(value.getResources().getResourceName(btnBack)));
    }
}
