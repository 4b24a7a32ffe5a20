package viet.dev.apps.videowpchanger.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import viet.dev.apps.videowpchanger.AdConfigKey;
import viet.dev.apps.videowpchanger.PreferenceStore;

/** The Application: keeps the app context for the static helpers below. */
public class MyApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static FirebaseAnalytics getFirebaseAnalytics() {
        return FirebaseAnalytics.getInstance(appContext);
    }

    /**
     * The device id, also the user id the app reports (Context already has instance methods
     * getDeviceId and getUserId, so this static one has its own name).
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        return Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /** The app version, "name_code". */
    public static String getSuffix() {
        try {
            PackageInfo info = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            return info.versionName + "_" + info.versionCode;
        } catch (Exception e) {
            return "";
        }
    }

    /** The package name as a key (no dots), e.g. for database nodes and logs. */
    public static String getAppKey() {
        return appContext.getPackageName().replace('.', '_');
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Random album choice in the catalogue, from the cached config. */
    public static boolean isAutoAlbumEnabled() {
        return PreferenceStore.getInstance(appContext).getBoolean(AdConfigKey.ERC_IS_RANDOM_RCM_BOOL.key);
    }

    /** Free views are counted when the config shows an ad after a number of them. */
    public static boolean isUsageCountEnabled() {
        return PreferenceStore.getInstance(appContext).getInt(AdConfigKey.ERC_NUM_SHOW_AD_DL_SINGLE_INT.key) > 0;
    }
}
