/*
 * Sets a view's bounds through View.setLeftTopRightBottom. The first NoSuchMethodError, thrown
 * where that method is absent, clears the static layoutSupported flag, so every later call from
 * any instance returns at once.
 */
package viet.dev.apps.videowpchanger;

import android.annotation.SuppressLint;
import android.view.View;

public class LegacyBoundsLayout extends ViewBoundsSetter {
    // cleared once the hidden setter turns out to be missing
    public static boolean layoutSupported = true;

    @Override
    @SuppressLint("NewApi")
    public void setBounds(View view, int left, int top, int right, int bottom) {
        if (!layoutSupported) {
            return;
        }
        try {
            view.setLeftTopRightBottom(left, top, right, bottom);
        } catch (NoSuchMethodError e) {
            layoutSupported = false;
        }
    }
}
