/*
 * Stores one int under its key; putTo stages it in a SharedPreferences editor, saved once that
 * editor is committed or applied.
 */
package viet.dev.apps.videowpchanger;

import android.content.SharedPreferences;

/** An int preference value. */
public class PrefInt extends PrefValue {
    public final int value;

    public PrefInt(String key, int value) {
        super(key);
        this.value = value;
    }

    @Override
    void putTo(SharedPreferences.Editor editor) {
        editor.putInt(key, value);
    }
}
