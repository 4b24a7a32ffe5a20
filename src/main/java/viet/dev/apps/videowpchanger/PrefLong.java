/*
 * Stores one long under its key; putTo stages it in a SharedPreferences editor, saved once that
 * editor is committed or applied.
 */
package viet.dev.apps.videowpchanger;

import android.content.SharedPreferences;

/** A long preference value. */
public class PrefLong extends PrefValue {
    public final long value;

    public PrefLong(String key, long value) {
        super(key);
        this.value = value;
    }

    @Override
    void putTo(SharedPreferences.Editor editor) {
        editor.putLong(key, value);
    }
}
