// Stand-in for the Google Mobile Ads SDK's paid personalization setting: kept in shared preferences.
package viet.dev.apps.videowpchanger;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

public final class PersonalizationSettings {
    private static PersonalizationSettings instance;
    private final SharedPreferences prefs;

    private PersonalizationSettings(Context context) {
        prefs = context.getSharedPreferences("admob_personalization", Context.MODE_PRIVATE);
    }

    public static synchronized PersonalizationSettings getInstance(Context context) {
        if (instance == null) {
            instance = new PersonalizationSettings(context.getApplicationContext());
        }
        return instance;
    }

    public void setEnabled(boolean enabled) throws IOException {
        prefs.edit().putBoolean("paidv2_personalization_enabled", enabled).apply();
    }
}
