/*
 * Builds and shows a single-choice popup of sort labels on each show call and reports the chosen
 * index to the listener. show first dismisses any popup already open, so one SortMenu has at most
 * one popup showing.
 */
package viet.dev.apps.videowpchanger;

import android.app.Activity;
import android.view.View;
import android.widget.PopupMenu;

/**
 * The sort menu of the folder and video lists: one entry per sort type (R.array.sort_types, codes
 * 0..6), the current one checked.
 */
public class SortMenu {
    public interface Listener {
        void onSortSelected(int sortType);
    }

    private PopupMenu popupMenu;

    public void show(Activity activity, View anchor, int sortType, Listener listener) {
        dismiss();
        popupMenu = new PopupMenu(activity, anchor);
        String[] labels = activity.getResources().getStringArray(R.array.sort_types);
        for (int i = 0; i < labels.length; i++) {
            // Item id and order both equal the array index, so a click on the third label reports
            // 2; only the index equal to sortType starts checked, and a sortType outside the array
            // leaves none checked.
            popupMenu.getMenu().add(0, i, i, labels[i]).setChecked(i == sortType);
        }
        // Group 0 is made exclusive-checkable, so the items render as radio choices.
        popupMenu.getMenu().setGroupCheckable(0, true, true);
        popupMenu.setOnMenuItemClickListener(item -> {
            listener.onSortSelected(item.getItemId());
            return true;
        });
        popupMenu.show();
    }

    public void dismiss() {
        if (popupMenu != null) popupMenu.dismiss();
    }
}
