package viet.dev.apps.videowpchanger;

import android.content.SharedPreferences;

/** A long preference value. */
public class PreferenceEntry extends Metric {
    public final long value;

    public PreferenceEntry(String key, long value) {
        super(key);
        this.value = value;
    }

    @Override
    void putTo(SharedPreferences.Editor editor) {
        editor.putLong(key, value);
    }
}
