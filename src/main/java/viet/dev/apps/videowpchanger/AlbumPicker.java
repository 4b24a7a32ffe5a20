/*
 * Shows the albums in a ListPopupWindow under an anchor view and hands the tapped option to the
 * callback given to showAt. The constructor builds the adapter over the options once. showAt
 * stores the callback, anchors and shows the popup, then selects the row whose id matches.
 */
package viet.dev.apps.videowpchanger;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.core.util.Consumer;

import viet.dev.apps.videowpchanger.activities.MainActivity;

/**
 * Drop-down list of albums under an anchor view; a tap hands the chosen album on.
 */
public class AlbumPicker {
    private final AlbumOption[] options;
    private final ListPopupWindow popup;
    private Consumer<AlbumOption> onPick;

    public AlbumPicker(MainActivity mainActivity, AlbumOption[] options, int width, boolean modal) {
        // A null array becomes empty, so the adapter and the selection loop need no null check.
        this.options = options != null ? options : new AlbumOption[0];
        popup = new ListPopupWindow(mainActivity);
        popup.setAdapter(new ArrayAdapter<>(mainActivity, android.R.layout.simple_list_item_1, this.options));
        popup.setWidth(width);
        popup.setModal(modal);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            // position indexes this.options because the adapter was built over that same array.
            if (onPick != null) onPick.accept(this.options[position]);
        });
    }

    /** The options are in place once built, so the action runs now. */
    public void whenReady(Runnable action) {
        action.run();
    }

    public void showAt(View anchor, int selectedId, Consumer<AlbumOption> onPick) {
        this.onPick = onPick;
        popup.setAnchorView(anchor);
        popup.show();
        // The selection is set after show() because ListPopupWindow ignores it while not showing;
        // if several options share selectedId the last wins, and with no match none is selected.
        for (int i = 0; i < options.length; i++)
            if (options[i].id == selectedId) popup.setSelection(i);
    }

    public void dismiss() {
        popup.dismiss();
    }
}
