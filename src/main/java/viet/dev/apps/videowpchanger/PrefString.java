/*
 * Stores one String under its key; putTo stages it in a SharedPreferences editor, where a null
 * value removes the key instead.
 */
package viet.dev.apps.videowpchanger;

import android.content.SharedPreferences;

/** A String preference value. */
public class PrefString extends PrefValue {
    public final String value;

    public PrefString(String key, String value) {
        super(key);
        this.value = value;
    }

    @Override
    void putTo(SharedPreferences.Editor editor) {
        editor.putString(key, value);
    }
}
