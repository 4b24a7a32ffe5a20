/*
 * Shows a floating "position / count" label at the top end of an anchor view while a RecyclerView
 * scrolls, hides it 1.5 s after scrolling stops, and asks the callback for more items when a
 * downward scroll reaches the bottom. The constructor builds the label and popup once and
 * registers a scroll listener, which drives update() and the delayed dismiss() through one shared
 * hideRunnable, so a new scroll cancels a pending hide. onShown and onHidden fire only on real
 * show and hide transitions, so they come in pairs.
 */
package viet.dev.apps.videowpchanger;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import viet.dev.apps.videowpchanger.activities.MainActivity;

/**
 * The position overlay of a list: while the list scrolls it shows "position / count" over the
 * anchor, and at the end of the list it asks for more items.
 */
public class ActionPopup {
    /**
     * Supplies the total shown after the slash; the three hooks default to doing nothing.
     */
    public interface Callback {
        int getItemCount();

        default void onShown() {
        }

        default void onHidden() {
        }

        default void onLoadMore() {
        }
    }

    private static final long HIDE_DELAY = 1500L;

    private final View anchor;
    private final RecyclerView recyclerView;
    private final Callback callback;
    private final PopupWindow popupWindow;
    private final TextView textView;
    /**
     * Kept in a field so removeCallbacks cancels exactly the runnable that was posted.
     */
    private final Runnable hideRunnable = this::dismiss;

    public ActionPopup(MainActivity mainActivity, View anchor, RecyclerView recyclerView, Callback callback) {
        this.anchor = anchor;
        this.recyclerView = recyclerView;
        this.callback = callback;
        textView = new TextView(mainActivity);
        // 8 dp converted to pixels for the sides and half that for top and bottom; at density 2.0
        // that is 16 px and 8 px.
        int padding = (int) (8 * mainActivity.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setBackgroundResource(R.color.popup_background);
        textView.setTextColor(mainActivity.getResources().getColor(R.color.popup_text));
        popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // RecyclerView also reports onScrolled(0, 0) after a layout pass; skipping it
                // keeps a relayout from popping the label up.
                if (dy == 0) return;
                update();
                // Only a downward scroll that cannot go any further asks for more items.
                if (dy > 0 && !rv.canScrollVertically(1)) callback.onLoadMore();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // Every state change cancels the pending hide and only reaching idle schedules a
                // new one, so the label stays up while dragging or flinging.
                anchor.removeCallbacks(hideRunnable);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) anchor.postDelayed(hideRunnable, HIDE_DELAY);
            }
        });
    }

    /** Shows (or refreshes) the position of the first visible item. */
    public void update() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Without a LinearLayoutManager there is no first visible position to read, and
        // showAtLocation needs the anchor attached to a window.
        if (!(layoutManager instanceof LinearLayoutManager) || anchor.getWindowToken() == null) return;
        // Turns the zero-based position into a one-based one; with no visible item the lookup
        // gives -1, so the label reads "0 / count".
        int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() + 1;
        textView.setText(position + " / " + callback.getItemCount());
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.END, 0, anchor.getTop());
            callback.onShown();
        }
    }

    public void dismiss() {
        anchor.removeCallbacks(hideRunnable);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            callback.onHidden();
        }
    }
}
