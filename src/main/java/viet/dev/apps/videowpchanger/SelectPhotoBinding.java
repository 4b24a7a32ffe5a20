/*
 * Holds the views of the fragment_select_photo layout so callers reach them as fields instead of
 * looking each one up. inflate builds the view tree from that layout, adds it to a parent only
 * when asked, and hands it to bind. bind finds the thirteen child views by id through ViewFinder,
 * in field order, and builds the binding only when all of them are present. A missing view stops
 * the lookup at once with a NullPointerException naming its resource, so a built binding never
 * holds a null field.
 */
package viet.dev.apps.videowpchanger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The screen that picks device videos for an album.
 */
public final class SelectPhotoBinding implements BindingRoot {
    public final Button btnBack;
    public final TextView tvPathHeader;
    public final TextView tvPath;
    public final Button btnSort;
    public final Button btnRefresh;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final LinearLayout layoutSelection;
    public final TextView tvCount;
    public final Button btnClear;
    public final Button btnSelectAll;
    public final LinearLayout layoutActions;
    public final Button btnAdd;
    /**
     * The root must be a LinearLayout, because bind casts the view it receives to this type.
     */
    public final LinearLayout rootView;

    /**
     * Stores the views as given, without checks; bind is the path that guarantees none of them is
     * null.
     */
    public SelectPhotoBinding(LinearLayout rootView, Button btnBack, TextView tvPathHeader, TextView tvPath, Button btnSort, Button btnRefresh, ProgressBar progressBar, RecyclerView recyclerView, LinearLayout layoutSelection, TextView tvCount, Button btnClear, Button btnSelectAll, LinearLayout layoutActions, Button btnAdd) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvPathHeader = tvPathHeader;
        this.tvPath = tvPath;
        this.btnSort = btnSort;
        this.btnRefresh = btnRefresh;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.layoutSelection = layoutSelection;
        this.tvCount = tvCount;
        this.btnClear = btnClear;
        this.btnSelectAll = btnSelectAll;
        this.layoutActions = layoutActions;
        this.btnAdd = btnAdd;
    }

    /**
     * Satisfies BindingRoot with the layout's top-level LinearLayout, the same view bind received.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container until a caller adds it
     * somewhere.
     */
    public static SelectPhotoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing parent with attachToRoot false lets the inflater build the root's layout params for
     * that parent while leaving the adding to the next step. When attach is true the parent must
     * be non-null, since addView is called on it.
     */
    public static SelectPhotoBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attach) {
        View container = layoutInflater.inflate(R.layout.fragment_select_photo, parent, false);
        if (attach) {
            parent.addView(container);
        }
        return bind(container);
    }

    /**
     * findViewById searches root and all its descendants, so the views may sit at any depth. The
     * root itself must be a LinearLayout, or the cast below throws ClassCastException.
     */
    public static SelectPhotoBinding bind(View rootView) {
        // id names the view being looked up, so the exception names the first one missing.
        int id;
        // Each failed lookup breaks out of this block. The block's last statement returns, so the
        // throw below is reached only when a view is null.
        missingId: {
            id = R.id.btnBack;
            Button btnBack = ViewFinder.findView(rootView, id);
            if (btnBack == null) break missingId;
            id = R.id.tvPathHeader;
            TextView tvPathHeader = ViewFinder.findView(rootView, id);
            if (tvPathHeader == null) break missingId;
            id = R.id.tvPath;
            TextView tvPath = ViewFinder.findView(rootView, id);
            if (tvPath == null) break missingId;
            id = R.id.btnSort;
            Button btnSort = ViewFinder.findView(rootView, id);
            if (btnSort == null) break missingId;
            id = R.id.btnRefresh;
            Button btnRefresh = ViewFinder.findView(rootView, id);
            if (btnRefresh == null) break missingId;
            id = R.id.progressBar;
            ProgressBar progressBar = ViewFinder.findView(rootView, id);
            if (progressBar == null) break missingId;
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewFinder.findView(rootView, id);
            if (recyclerView == null) break missingId;
            id = R.id.layoutSelection;
            LinearLayout layoutSelection = ViewFinder.findView(rootView, id);
            if (layoutSelection == null) break missingId;
            id = R.id.tvCount;
            TextView tvCount = ViewFinder.findView(rootView, id);
            if (tvCount == null) break missingId;
            id = R.id.btnClear;
            Button btnClear = ViewFinder.findView(rootView, id);
            if (btnClear == null) break missingId;
            id = R.id.btnSelectAll;
            Button btnSelectAll = ViewFinder.findView(rootView, id);
            if (btnSelectAll == null) break missingId;
            id = R.id.layoutActions;
            LinearLayout layoutActions = ViewFinder.findView(rootView, id);
            if (layoutActions == null) break missingId;
            id = R.id.btnAdd;
            Button btnAdd = ViewFinder.findView(rootView, id);
            if (btnAdd == null) break missingId;
            // Reached only with all thirteen views non-null, so every field of the binding is set.
            return new SelectPhotoBinding((LinearLayout) rootView, btnBack, tvPathHeader, tvPath, btnSort, btnRefresh, progressBar, recyclerView, layoutSelection, tvCount, btnClear, btnSelectAll, layoutActions, btnAdd);
        }
        // getResourceName turns the int id into its full name, such as one ending in :id/btnAdd,
        // so the message tells which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
