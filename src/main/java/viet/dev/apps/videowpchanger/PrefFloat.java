/*
 * Stores one float under its key; putTo stages it in a SharedPreferences editor, saved once that
 * editor is committed or applied.
 */
package viet.dev.apps.videowpchanger;

import android.content.SharedPreferences;

/** A float preference value. */
public class PrefFloat extends PrefValue {
    public final float value;

    public PrefFloat(String key, float value) {
        super(key);
        this.value = value;
    }

    @Override
    void putTo(SharedPreferences.Editor editor) {
        editor.putFloat(key, value);
    }
}
