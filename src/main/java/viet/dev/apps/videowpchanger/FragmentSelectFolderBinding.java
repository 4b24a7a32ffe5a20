/*
 * Binds the folder browser layout. inflate builds the view tree from
 * R.layout.fragment_select_folder, may add it to a parent, and passes it to bind, which finds
 * eight child views by id and wraps them with the LinearLayout root. The fields are final and set
 * once, so the binding keeps the views found at bind time. bind throws rather than return a
 * binding with a view left out.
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
 * The device folder browser.
 */
public final class FragmentSelectFolderBinding implements BindingRoot {
    /**
     * When the binding comes from bind, none of these fields is null, because each lookup is
     * checked before the constructor runs.
     */
    public final Button btnUp;
    public final TextView tvTitle;
    public final Button btnSort;
    public final Button btnReload;
    public final Button btnCreateAlbum;
    public final TextView tvFolderName;
    public final ProgressBar progressLoading;
    public final RecyclerView rvFolders;
    public final LinearLayout rootView;

    public FragmentSelectFolderBinding(LinearLayout rootView, Button btnUp, TextView tvTitle, Button btnSort, Button btnReload, Button btnCreateAlbum, TextView tvFolderName, ProgressBar progressLoading, RecyclerView rvFolders) {
        this.rootView = rootView;
        this.btnUp = btnUp;
        this.tvTitle = tvTitle;
        this.btnSort = btnSort;
        this.btnReload = btnReload;
        this.btnCreateAlbum = btnCreateAlbum;
        this.tvFolderName = tvFolderName;
        this.progressLoading = progressLoading;
        this.rvFolders = rvFolders;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching to one.
     */
    public static FragmentSelectFolderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentSelectFolderBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attach) {
        // attachToRoot is false, so inflate returns the layout's own root and not parent. A
        // non-null parent still supplies the root's LayoutParams, and the explicit addView does
        // the attaching. Passing attach as true with a null parent throws NullPointerException at
        // addView.
        View container = layoutInflater.inflate(R.layout.fragment_select_folder, parent, false);
        if (attach) {
            parent.addView(container);
        }
        return bind(container);
    }

    /**
     * Requires the layout root to be a LinearLayout, or the cast throws.
     */
    public static FragmentSelectFolderBinding bind(View rootView) {
        // id names the view being looked up, so the exception names the first one missing.
        int id;
        // The labeled block lets any failed lookup skip the return and reach the single throw. For
        // example, if btnUp and tvTitle are found but btnSort is not, id is R.id.btnSort when the
        // break runs, and the five later lookups are skipped.
        missingId: {
            id = R.id.btnUp;
            Button btnUp = ViewFinder.findView(rootView, id);
            if (btnUp == null) break missingId;
            id = R.id.tvTitle;
            TextView tvTitle = ViewFinder.findView(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.btnSort;
            Button btnSort = ViewFinder.findView(rootView, id);
            if (btnSort == null) break missingId;
            id = R.id.btnReload;
            Button btnReload = ViewFinder.findView(rootView, id);
            if (btnReload == null) break missingId;
            id = R.id.btnCreateAlbum;
            Button btnCreateAlbum = ViewFinder.findView(rootView, id);
            if (btnCreateAlbum == null) break missingId;
            id = R.id.tvFolderName;
            TextView tvFolderName = ViewFinder.findView(rootView, id);
            if (tvFolderName == null) break missingId;
            id = R.id.progressLoading;
            ProgressBar progressLoading = ViewFinder.findView(rootView, id);
            if (progressLoading == null) break missingId;
            id = R.id.rvFolders;
            RecyclerView rvFolders = ViewFinder.findView(rootView, id);
            if (rvFolders == null) break missingId;
            // The LinearLayout cast runs only after all eight lookups succeed. A root of another
            // type therefore fails with ClassCastException, not with the missing-view message.
            return new FragmentSelectFolderBinding((LinearLayout) rootView, btnUp, tvTitle, btnSort, btnReload, btnCreateAlbum, tvFolderName, progressLoading, rvFolders);
        }
        // getResourceName turns the numeric id into its resource name, so the message reads as a
        // name rather than a bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
