package viet.dev.apps.videowpchanger;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

/**
 * Paints whichever drawables the container holds, choosing the set by the container's i flag.
 */
public class ActionBarBackground extends Drawable {
    public final ActionBarContainer container;

    public ActionBarBackground(ActionBarContainer value) {
        this.container = value;
    }

    @Override
    public void draw(Canvas canvas) {
        // When i is set, only h is painted; otherwise f is painted first and g on top of it, and g
        // only when j is also set.
        if (this.container.i) {
            if (this.container.h != null) {
                this.container.h.draw(canvas);
            }
        } else {
            if (this.container.f != null) {
                this.container.f.draw(canvas);
            }

            if (this.container.g != null && this.container.j) {
                this.container.g.draw(canvas);
            }
        }

    }

    @Override
    public void setAlpha(int alph) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // 0 is PixelFormat.UNKNOWN, so no opacity is promised.
        return 0;
    }

    @Override
    public void getOutline(Outline outline) {
        // The outline follows the same branch as draw, but never takes it from g.
        if (this.container.i) {
            if (this.container.h != null) {
                this.container.h.getOutline(outline);
            }
        } else if (this.container.f != null) {
            this.container.f.getOutline(outline);
        }

    }
}
