package viet.dev.apps.videowpchanger;

// Stand-in for the AndroidX AppCompat library's seek bar helper (tick marks). It draws no tick marks.
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.SeekBar;

public final class SeekBarHelper {
    public final SeekBar view;

    public SeekBarHelper(SeekBar view) {
        this.view = view;
    }

    public void init(AttributeSet attrs, int defStyleAttr) {
    }

    public void refreshDrawableState() {
    }

    public void jumpToCurrentState() {
    }

    public void drawTickMarks(Canvas canvas) {
    }
}
