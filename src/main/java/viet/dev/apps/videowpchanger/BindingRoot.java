package viet.dev.apps.videowpchanger;

import android.view.View;

/**
 * A view binding: the root view of the layout it was made from.
 */
public interface BindingRoot {
    View getRoot();
}
