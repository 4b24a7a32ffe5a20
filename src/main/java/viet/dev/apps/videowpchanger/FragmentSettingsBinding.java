/*
 * Binds the settings layout, whose root is a ScrollView, to twenty child views: switches, text
 * labels, buttons and two LinearLayouts. inflate builds the tree from R.layout.fragment_settings
 * and hands it to bind. bind resolves every child by id in field order and throws on the first one
 * that is absent, so a binding built this way never holds a null field. Callers then reach each
 * view through a final field instead of searching the tree again.
 */
package viet.dev.apps.videowpchanger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The settings tab.
 */
public final class FragmentSettingsBinding implements BindingRoot {
    public final TextView tvPremium;
    public final SwitchCompat swSound;
    public final SwitchCompat swRandom;
    public final SwitchCompat swNextWhenCompleted;
    /**
     * btnTapAction is typed as a LinearLayout, not a Button. A caller gets the container itself,
     * and anything it sets on this field applies to that whole container.
     */
    public final LinearLayout btnTapAction;
    public final TextView tvDoubleTap;
    public final TextView tvTripleTap;
    public final Button btnRate;
    public final Button btnShare;
    public final Button btnDonate;
    public final Button btnRcmApp;
    public final Button btnPolicy;
    public final TextView tvVersion;
    /**
     * layoutDebug is required like every other view here. bind throws if the layout lacks it,
     * whether or not the screen ever shows it.
     */
    public final LinearLayout layoutDebug;
    public final TextView tvId;
    public final Button btnCopyId;
    public final SwitchCompat swTestConfig;
    public final SwitchCompat swUseLocalConfig;
    public final Button btnEditLocalConfig;
    public final Button btnCheckAds;
    public final ScrollView rootView;

    /**
     * The constructor only stores references. The parameter order must match the call in bind,
     * because neighbours share types: five Buttons run from btnRate to btnPolicy. A swapped pair
     * would still compile but would wire the wrong view to a field.
     */
    public FragmentSettingsBinding(ScrollView rootView, TextView tvPremium, SwitchCompat swSound, SwitchCompat swRandom, SwitchCompat swNextWhenCompleted, LinearLayout btnTapAction, TextView tvDoubleTap, TextView tvTripleTap, Button btnRate, Button btnShare, Button btnDonate, Button btnRcmApp, Button btnPolicy, TextView tvVersion, LinearLayout layoutDebug, TextView tvId, Button btnCopyId, SwitchCompat swTestConfig, SwitchCompat swUseLocalConfig, Button btnEditLocalConfig, Button btnCheckAds) {
        this.rootView = rootView;
        this.tvPremium = tvPremium;
        this.swSound = swSound;
        this.swRandom = swRandom;
        this.swNextWhenCompleted = swNextWhenCompleted;
        this.btnTapAction = btnTapAction;
        this.tvDoubleTap = tvDoubleTap;
        this.tvTripleTap = tvTripleTap;
        this.btnRate = btnRate;
        this.btnShare = btnShare;
        this.btnDonate = btnDonate;
        this.btnRcmApp = btnRcmApp;
        this.btnPolicy = btnPolicy;
        this.tvVersion = tvVersion;
        this.layoutDebug = layoutDebug;
        this.tvId = tvId;
        this.btnCopyId = btnCopyId;
        this.swTestConfig = swTestConfig;
        this.swUseLocalConfig = swUseLocalConfig;
        this.btnEditLocalConfig = btnEditLocalConfig;
        this.btnCheckAds = btnCheckAds;
    }

    @Override
    public ScrollView getRoot() {
        // Returns the same ScrollView that bind cast from its argument, so getRoot needs no cast
        // at the call site.
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching to one.
     */
    public static FragmentSettingsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentSettingsBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attach) {
        // parent is passed only so it can build the root's LayoutParams. With attachToRoot false,
        // inflate returns the ScrollView itself, which bind requires. Adding to parent happens
        // only when attach is true, and that needs a non-null parent.
        View container = layoutInflater.inflate(R.layout.fragment_settings, parent, false);
        if (attach) {
            parent.addView(container);
        }
        return bind(container);
    }

    /**
     * Requires the layout root to be a ScrollView, or the cast throws.
     */
    public static FragmentSettingsBinding bind(View rootView) {
        // id names the view being looked up, so the exception names the first one missing.
        int id;
        // Each step sets id before its lookup, so a break carries the failed view's id to the
        // throw. For example, if the first twelve views are found and tvVersion is not, the break
        // leaves R.id.tvVersion in id and the last seven lookups, layoutDebug through btnCheckAds,
        // never run.
        missingId: {
            id = R.id.tvPremium;
            TextView tvPremium = ViewFinder.findView(rootView, id);
            if (tvPremium == null) break missingId;
            id = R.id.swSound;
            SwitchCompat swSound = ViewFinder.findView(rootView, id);
            if (swSound == null) break missingId;
            id = R.id.swRandom;
            SwitchCompat swRandom = ViewFinder.findView(rootView, id);
            if (swRandom == null) break missingId;
            id = R.id.swNextWhenCompleted;
            SwitchCompat swNextWhenCompleted = ViewFinder.findView(rootView, id);
            if (swNextWhenCompleted == null) break missingId;
            id = R.id.btnTapAction;
            LinearLayout btnTapAction = ViewFinder.findView(rootView, id);
            if (btnTapAction == null) break missingId;
            id = R.id.tvDoubleTap;
            TextView tvDoubleTap = ViewFinder.findView(rootView, id);
            if (tvDoubleTap == null) break missingId;
            id = R.id.tvTripleTap;
            TextView tvTripleTap = ViewFinder.findView(rootView, id);
            if (tvTripleTap == null) break missingId;
            id = R.id.btnRate;
            Button btnRate = ViewFinder.findView(rootView, id);
            if (btnRate == null) break missingId;
            id = R.id.btnShare;
            Button btnShare = ViewFinder.findView(rootView, id);
            if (btnShare == null) break missingId;
            id = R.id.btnDonate;
            Button btnDonate = ViewFinder.findView(rootView, id);
            if (btnDonate == null) break missingId;
            id = R.id.btnRcmApp;
            Button btnRcmApp = ViewFinder.findView(rootView, id);
            if (btnRcmApp == null) break missingId;
            id = R.id.btnPolicy;
            Button btnPolicy = ViewFinder.findView(rootView, id);
            if (btnPolicy == null) break missingId;
            id = R.id.tvVersion;
            TextView tvVersion = ViewFinder.findView(rootView, id);
            if (tvVersion == null) break missingId;
            id = R.id.layoutDebug;
            LinearLayout layoutDebug = ViewFinder.findView(rootView, id);
            if (layoutDebug == null) break missingId;
            id = R.id.tvId;
            TextView tvId = ViewFinder.findView(rootView, id);
            if (tvId == null) break missingId;
            id = R.id.btnCopyId;
            Button btnCopyId = ViewFinder.findView(rootView, id);
            if (btnCopyId == null) break missingId;
            id = R.id.swTestConfig;
            SwitchCompat swTestConfig = ViewFinder.findView(rootView, id);
            if (swTestConfig == null) break missingId;
            id = R.id.swUseLocalConfig;
            SwitchCompat swUseLocalConfig = ViewFinder.findView(rootView, id);
            if (swUseLocalConfig == null) break missingId;
            id = R.id.btnEditLocalConfig;
            Button btnEditLocalConfig = ViewFinder.findView(rootView, id);
            if (btnEditLocalConfig == null) break missingId;
            id = R.id.btnCheckAds;
            Button btnCheckAds = ViewFinder.findView(rootView, id);
            if (btnCheckAds == null) break missingId;
            // This line is reached only after all twenty lookups succeed. Only at this point is
            // the root checked to be a ScrollView, so a wrong root type shows up after the child
            // lookups and not before them.
            return new FragmentSettingsBinding((ScrollView) rootView, tvPremium, swSound, swRandom, swNextWhenCompleted, btnTapAction, tvDoubleTap, tvTripleTap, btnRate, btnShare, btnDonate, btnRcmApp, btnPolicy, tvVersion, layoutDebug, tvId, btnCopyId, swTestConfig, swUseLocalConfig, btnEditLocalConfig, btnCheckAds);
        }
        // Reached only through a break. The exception type is NullPointerException, and its
        // message carries the resource name of the first absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
