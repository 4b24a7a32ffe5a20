/*
 * Holds direct references to the views of the fragment_edit_schedule layout: the close and save
 * buttons, two WheelPicker wheels for the time, seven weekday buttons, a date button, switches, a
 * source radio group and the delete row. inflate builds the layout and hands its root to bind,
 * which looks up all twenty-two child views in a fixed order and builds the binding only when each
 * one is present. When one is absent, bind throws naming the first missing id, and nothing is
 * built.
 */
package viet.dev.apps.videowpchanger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The schedule editor.
 */
public final class EditScheduleBinding implements BindingRoot {
    public final Button btnClose;
    public final Button btnSave;
    public final WheelPicker hourWheel;
    public final TextView timeSeparator;
    public final WheelPicker minuteWheel;
    public final Button btnSunday;
    public final Button btnMonday;
    public final Button btnTuesday;
    public final Button btnWednesday;
    public final Button btnThursday;
    public final Button btnFriday;
    public final Button btnSaturday;
    public final Button btnDate;
    public final TextView tvSummary;
    public final SwitchCompat swRepeatYearly;
    public final SwitchCompat swEnabled;
    public final RadioGroup rgSource;
    public final RadioButton rdAllAlbums;
    public final RadioButton rdSwitchAlbum;
    public final TextView tvAlbum;
    public final LinearLayout layoutDelete;
    public final Button btnDelete;
    /**
     * The inflated layout itself; getRoot returns it and the twenty-two views above are its
     * descendants.
     */
    public final LinearLayout rootView;

    /**
     * Stores the references as given without checking them; bind is the path that ensures none of
     * them is null.
     */
    public EditScheduleBinding(LinearLayout rootView, Button btnClose, Button btnSave, WheelPicker hourWheel, TextView timeSeparator, WheelPicker minuteWheel, Button btnSunday, Button btnMonday, Button btnTuesday, Button btnWednesday, Button btnThursday, Button btnFriday, Button btnSaturday, Button btnDate, TextView tvSummary, SwitchCompat swRepeatYearly, SwitchCompat swEnabled, RadioGroup rgSource, RadioButton rdAllAlbums, RadioButton rdSwitchAlbum, TextView tvAlbum, LinearLayout layoutDelete, Button btnDelete) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnSave = btnSave;
        this.hourWheel = hourWheel;
        this.timeSeparator = timeSeparator;
        this.minuteWheel = minuteWheel;
        this.btnSunday = btnSunday;
        this.btnMonday = btnMonday;
        this.btnTuesday = btnTuesday;
        this.btnWednesday = btnWednesday;
        this.btnThursday = btnThursday;
        this.btnFriday = btnFriday;
        this.btnSaturday = btnSaturday;
        this.btnDate = btnDate;
        this.tvSummary = tvSummary;
        this.swRepeatYearly = swRepeatYearly;
        this.swEnabled = swEnabled;
        this.rgSource = rgSource;
        this.rdAllAlbums = rdAllAlbums;
        this.rdSwitchAlbum = rdSwitchAlbum;
        this.tvAlbum = tvAlbum;
        this.layoutDelete = layoutDelete;
        this.btnDelete = btnDelete;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching to one.
     */
    public static EditScheduleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static EditScheduleBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attach) {
        // Passing parent lets the root's layout attributes be resolved against it, while
        // attachToRoot stays false because inflating with true would return the parent rather than
        // the layout root that bind casts.
        View container = layoutInflater.inflate(R.layout.fragment_edit_schedule, parent, false);
        if (attach) {
            // Attaching needs a non-null parent; with attach true and a null parent this call
            // throws a NullPointerException.
            parent.addView(container);
        }
        return bind(container);
    }

    /**
     * Requires the layout root to be a LinearLayout, or the cast throws.
     */
    public static EditScheduleBinding bind(View rootView) {
        // id names the view being looked up, so the exception names the first one missing.
        int id;
        // Each break leaves the labeled block and falls through to the throw, so the return at its
        // end runs only when all lookups succeeded.
        missingId: {
            id = R.id.btnClose;
            Button btnClose = ViewFinder.findView(rootView, id);
            if (btnClose == null) break missingId;
            id = R.id.btnSave;
            Button btnSave = ViewFinder.findView(rootView, id);
            if (btnSave == null) break missingId;
            id = R.id.hourWheel;
            WheelPicker hourWheel = ViewFinder.findView(rootView, id);
            if (hourWheel == null) break missingId;
            id = R.id.timeSeparator;
            TextView timeSeparator = ViewFinder.findView(rootView, id);
            if (timeSeparator == null) break missingId;
            id = R.id.minuteWheel;
            WheelPicker minuteWheel = ViewFinder.findView(rootView, id);
            if (minuteWheel == null) break missingId;
            // The weekday buttons are looked up from Sunday to Saturday, so a layout lacking
            // several of them reports the earliest in that order.
            id = R.id.btnSunday;
            Button btnSunday = ViewFinder.findView(rootView, id);
            if (btnSunday == null) break missingId;
            id = R.id.btnMonday;
            Button btnMonday = ViewFinder.findView(rootView, id);
            if (btnMonday == null) break missingId;
            id = R.id.btnTuesday;
            Button btnTuesday = ViewFinder.findView(rootView, id);
            if (btnTuesday == null) break missingId;
            id = R.id.btnWednesday;
            Button btnWednesday = ViewFinder.findView(rootView, id);
            if (btnWednesday == null) break missingId;
            id = R.id.btnThursday;
            Button btnThursday = ViewFinder.findView(rootView, id);
            if (btnThursday == null) break missingId;
            id = R.id.btnFriday;
            Button btnFriday = ViewFinder.findView(rootView, id);
            if (btnFriday == null) break missingId;
            id = R.id.btnSaturday;
            Button btnSaturday = ViewFinder.findView(rootView, id);
            if (btnSaturday == null) break missingId;
            id = R.id.btnDate;
            Button btnDate = ViewFinder.findView(rootView, id);
            if (btnDate == null) break missingId;
            id = R.id.tvSummary;
            TextView tvSummary = ViewFinder.findView(rootView, id);
            if (tvSummary == null) break missingId;
            id = R.id.swRepeatYearly;
            SwitchCompat swRepeatYearly = ViewFinder.findView(rootView, id);
            if (swRepeatYearly == null) break missingId;
            id = R.id.swEnabled;
            SwitchCompat swEnabled = ViewFinder.findView(rootView, id);
            if (swEnabled == null) break missingId;
            id = R.id.rgSource;
            RadioGroup rgSource = ViewFinder.findView(rootView, id);
            if (rgSource == null) break missingId;
            id = R.id.rdAllAlbums;
            RadioButton rdAllAlbums = ViewFinder.findView(rootView, id);
            if (rdAllAlbums == null) break missingId;
            id = R.id.rdSwitchAlbum;
            RadioButton rdSwitchAlbum = ViewFinder.findView(rootView, id);
            if (rdSwitchAlbum == null) break missingId;
            id = R.id.tvAlbum;
            TextView tvAlbum = ViewFinder.findView(rootView, id);
            if (tvAlbum == null) break missingId;
            id = R.id.layoutDelete;
            LinearLayout layoutDelete = ViewFinder.findView(rootView, id);
            if (layoutDelete == null) break missingId;
            id = R.id.btnDelete;
            Button btnDelete = ViewFinder.findView(rootView, id);
            if (btnDelete == null) break missingId;
            // Every view was found, so the cast of rootView to LinearLayout is the last step that
            // can fail.
            return new EditScheduleBinding((LinearLayout) rootView, btnClose, btnSave, hourWheel, timeSeparator, minuteWheel, btnSunday, btnMonday, btnTuesday, btnWednesday, btnThursday, btnFriday, btnSaturday, btnDate, tvSummary, swRepeatYearly, swEnabled, rgSource, rdAllAlbums, rdSwitchAlbum, tvAlbum, layoutDelete, btnDelete);
        }
        // id still holds the id of the lookup that broke out; for a missing btnDelete, after all
        // twenty-one earlier views were found, the message ends in id/btnDelete, in the
        // package:type/entry form of getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
