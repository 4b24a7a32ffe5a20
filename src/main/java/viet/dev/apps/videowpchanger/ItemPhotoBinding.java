/*
 * Binds one grid cell: a FrameLayout root wrapping a second FrameLayout, an ImageView, a TextView,
 * a plain View and three Buttons. inflate creates the cell from R.layout.item_photo and may attach
 * it to a parent. bind resolves all seven children in field order and either returns them in one
 * binding or throws with the name of the first absent id.
 */
package viet.dev.apps.videowpchanger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One video cell of the album editors and the recommended-video grid.
 */
public final class ItemPhotoBinding implements BindingRoot {
    /**
     * clickArea and rootView are both FrameLayouts but are kept apart. rootView is the view passed
     * to bind, while clickArea is a child found under it by id.
     */
    public final FrameLayout clickArea;
    public final ImageView imageView;
    public final TextView positionText;
    public final View currentIndicator;
    public final Button positionButton;
    public final Button setWallpaperButton;
    public final Button menuButton;
    public final FrameLayout rootView;

    /**
     * The parameter order must match the call in bind. positionButton, setWallpaperButton and
     * menuButton are adjacent Buttons, so swapping two of them would compile but bind the wrong
     * view.
     */
    public ItemPhotoBinding(FrameLayout rootView, FrameLayout clickArea, ImageView imageView, TextView positionText, View currentIndicator, Button positionButton, Button setWallpaperButton, Button menuButton) {
        this.rootView = rootView;
        this.clickArea = clickArea;
        this.imageView = imageView;
        this.positionText = positionText;
        this.currentIndicator = currentIndicator;
        this.positionButton = positionButton;
        this.setWallpaperButton = setWallpaperButton;
        this.menuButton = menuButton;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching to one.
     */
    public static ItemPhotoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemPhotoBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attach) {
        // attachToRoot is false, so the FrameLayout root is returned to bind. A non-null parent is
        // used for LayoutParams unless attach is true, which also adds the cell. Passing attach as
        // true with a null parent throws NullPointerException.
        View container = layoutInflater.inflate(R.layout.item_photo, parent, false);
        if (attach) {
            parent.addView(container);
        }
        return bind(container);
    }

    /**
     * Requires the layout root to be a FrameLayout, or the cast throws.
     */
    public static ItemPhotoBinding bind(View rootView) {
        // id names the view being looked up, so the exception names the first one missing.
        int id;
        // For example, if clickArea and imageView are found but positionText is not, id holds
        // R.id.positionText at the break. The four later lookups never run.
        missingId: {
            id = R.id.clickArea;
            FrameLayout clickArea = ViewFinder.findView(rootView, id);
            if (clickArea == null) break missingId;
            id = R.id.imageView;
            ImageView imageView = ViewFinder.findView(rootView, id);
            if (imageView == null) break missingId;
            id = R.id.positionText;
            TextView positionText = ViewFinder.findView(rootView, id);
            if (positionText == null) break missingId;
            id = R.id.currentIndicator;
            View currentIndicator = ViewFinder.findView(rootView, id);
            if (currentIndicator == null) break missingId;
            id = R.id.positionButton;
            Button positionButton = ViewFinder.findView(rootView, id);
            if (positionButton == null) break missingId;
            id = R.id.setWallpaperButton;
            Button setWallpaperButton = ViewFinder.findView(rootView, id);
            if (setWallpaperButton == null) break missingId;
            id = R.id.menuButton;
            Button menuButton = ViewFinder.findView(rootView, id);
            if (menuButton == null) break missingId;
            // The FrameLayout cast runs only after all seven children are found. A root of another
            // type then throws ClassCastException rather than the missing-view exception.
            return new ItemPhotoBinding((FrameLayout) rootView, clickArea, imageView, positionText, currentIndicator, positionButton, setWallpaperButton, menuButton);
        }
        // Reached only through a break. The message names the first absent view by its resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
