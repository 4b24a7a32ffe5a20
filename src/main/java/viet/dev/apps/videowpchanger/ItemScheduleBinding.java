/*
 * Holds the views of one schedule row, looked up once so callers reach them as fields instead of
 * searching the view tree again. inflate builds the row from its layout and hands it to bind,
 * which looks up the time text, summary text, enabled switch and delete button in that order and
 * stops at the first one absent.
 */
package viet.dev.apps.videowpchanger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemScheduleBinding implements BindingRoot {
    public final Button btnDelete;
    public final LinearLayout rootView;
    public final CompoundButton swEnabled;
    public final TextView txtSummary;
    public final TextView txtTime;

    public ItemScheduleBinding(LinearLayout rootView, TextView time, TextView summary, CompoundButton enabled, Button delete) {
        this.rootView = rootView;
        this.txtTime = time;
        this.txtSummary = summary;
        this.swEnabled = enabled;
        this.btnDelete = delete;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemScheduleBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attach) {
        // Inflated unattached so parent only supplies layout params and adding the view below
        // stays the caller's choice; with attach true, parent must not be null.
        View container = layoutInflater.inflate(R.layout.item_schedule, parent, false);
        if (attach) {
            parent.addView(container);
        }

        return bind(container);
    }

    /**
     * Requires the layout root to be a LinearLayout, or the cast throws.
     */
    public static ItemScheduleBinding bind(View rootView) {
        // id is overwritten before each lookup, so when a check fails it still holds that view's
        // id for the message below.
        int id = R.id.txtTime;
        TextView time = ViewFinder.findView(rootView, id);
        if (time != null) {
            id = R.id.txtSummary;
            TextView summary = ViewFinder.findView(rootView, id);
            if (summary != null) {
                id = R.id.swEnabled;
                CompoundButton enabled = ViewFinder.findView(rootView, id);
                if (enabled != null) {
                    id = R.id.btnDelete;
                    Button delete = ViewFinder.findView(rootView, id);
                    if (delete != null) {
                        return new ItemScheduleBinding((LinearLayout) rootView, time, summary, enabled, delete);
                    }
                }
            }
        }

        // id names the first view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
