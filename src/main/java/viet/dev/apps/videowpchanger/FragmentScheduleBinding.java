/*
 * Holds the schedule screen's views: a LinearLayout root, a RecyclerView, a TextView and a Button.
 * bind looks up the three children by id and returns them together in one binding, or throws
 * without building one.
 */
package viet.dev.apps.videowpchanger;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FragmentScheduleBinding implements BindingRoot {
    public final Button btnAdd;
    public final RecyclerView rvSchedule;
    public final LinearLayout rootView;
    public final TextView txtEmpty;

    public FragmentScheduleBinding(LinearLayout rootView, RecyclerView recycler, TextView empty, Button add) {
        this.rootView = rootView;
        this.rvSchedule = recycler;
        this.txtEmpty = empty;
        this.btnAdd = add;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Requires the layout root to be a LinearLayout, or the cast throws.
     */
    public static FragmentScheduleBinding bind(View rootView) {
        // The checks nest, so each lookup runs only after the one before it succeeds. For example,
        // if the RecyclerView is found but txtEmpty is not, id is left at R.id.txtEmpty and the
        // btnAdd lookup never runs.
        int id = R.id.rvSchedule;
        RecyclerView recycler = ViewFinder.findView(rootView, id);
        if (recycler != null) {
            id = R.id.txtEmpty;
            TextView empty = ViewFinder.findView(rootView, id);
            if (empty != null) {
                id = R.id.btnAdd;
                Button add = ViewFinder.findView(rootView, id);
                if (add != null) {
                    return new FragmentScheduleBinding((LinearLayout) rootView, recycler, empty, add);
                }
            }
        }

        // id names the first view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
