/*
 * A SeekBar that checks for an AppCompat theme and passes drawable state changes, state jumps and
 * tick-mark drawing to a SeekBarHelper. Each override lets the platform do its own work before the
 * helper runs.
 */
package viet.dev.apps.videowpchanger;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.ThemeUtils;

public class DrawableSeekBar extends SeekBar {
    public final SeekBarHelper helper;

    public DrawableSeekBar(Context context, AttributeSet attrs) {
        // Uses the AppCompat seekBarStyle attribute as the default style, so theme styling applies
        // when the view is inflated from XML.
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public DrawableSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeUtils.checkAppCompatTheme(this, this.getContext());
        this.helper = new SeekBarHelper(this);
        // init reads the XML attributes with the same default style that was passed to super.
        this.helper.init(attrs, defStyleAttr);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        this.helper.refreshDrawableState();
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        this.helper.jumpToCurrentState();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Tick marks are drawn after the platform draw, so they are painted over what it drew.
        this.helper.drawTickMarks(canvas);
    }
}
