/*
 * Holds the home layout's tab bar and pager, found by id in an inflated fragment_home view tree.
 * Both inflate overloads end in bind, which looks up each required view in turn and builds the
 * binding only when all are present, so a caller either gets every field non-null or gets an
 * exception.
 */
package viet.dev.apps.videowpchanger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * The home screen: tabs over a pager.
 */
public final class FragmentHomeBinding implements BindingRoot {
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final LinearLayout rootView;

    public FragmentHomeBinding(LinearLayout rootView, TabLayout tabLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attach false even when attaching, so parent only supplies layout params; the
     * view is then added by hand, and bind runs in both cases.
     */
    public static FragmentHomeBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attach) {
        View container = layoutInflater.inflate(R.layout.fragment_home, parent, false);
        if (attach) {
            parent.addView(container);
        }
        return bind(container);
    }

    public static FragmentHomeBinding bind(View rootView) {
        // id names the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewFinder.findView(rootView, id);
            if (tabLayout == null) break missingId;
            id = R.id.viewPager;
            ViewPager viewPager = ViewFinder.findView(rootView, id);
            if (viewPager == null) break missingId;
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentHomeBinding((LinearLayout) rootView, tabLayout, viewPager);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
