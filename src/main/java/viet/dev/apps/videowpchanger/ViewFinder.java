package viet.dev.apps.videowpchanger;

import android.view.View;

/**
 * Finds the views a binding holds.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    /**
     * Returns the view with this id in root's tree (root included), or null when there is none.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View root, int id) {
        return (T) root.findViewById(id);
    }
}
