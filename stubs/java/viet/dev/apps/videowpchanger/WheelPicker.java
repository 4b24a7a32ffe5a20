package viet.dev.apps.videowpchanger;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Stand-in for the wheel-picker library widget (not served by Maven Central) that the schedule
 * editor uses for hours and minutes: a NumberPicker showing the given items.
 */
public class WheelPicker extends NumberPicker {
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<?> data) {
        String[] values = new String[data.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(data.get(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(values.length - 1, 0));
        setDisplayedValues(values.length > 0 ? values : null);
    }

    public void setSelectedItemPosition(int position, boolean animated) {
        setValue(position);  // a NumberPicker moves without animation
    }

    public int getCurrentItemPosition() {
        return getValue();
    }

    public void setItemTextSize(int px) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, px, getResources().getDisplayMetrics()));
        }
    }

    /** NumberPicker offers no typeface setter before API 29's paint access; the default font stays. */
    public void setTypeface(Typeface typeface) {
    }
}
