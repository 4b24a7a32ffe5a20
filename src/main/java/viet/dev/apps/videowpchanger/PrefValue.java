package viet.dev.apps.videowpchanger;

import android.content.SharedPreferences;

/** A preference value to store under key, written by PreferenceStore.putAll. */
public abstract class PrefValue {
    public final String key;

    protected PrefValue(String key) {
        this.key = key;
    }

    abstract void putTo(SharedPreferences.Editor editor);
}
