/*
 * Stores one boolean under its key; putTo writes it into a SharedPreferences editor, where it
 * stays staged until that editor is committed or applied.
 */
package viet.dev.apps.videowpchanger;

import android.content.SharedPreferences;

/** A boolean preference value. */
public class PrefBoolean extends PrefValue {
    public final boolean value;

    public PrefBoolean(String key, boolean value) {
        super(key);
        this.value = value;
    }

    @Override
    void putTo(SharedPreferences.Editor editor) {
        editor.putBoolean(key, value);
    }
}
