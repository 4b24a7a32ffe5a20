package viet.dev.apps.videowpchanger;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Base of the app's activities: preferences, the wallpaper preferences the wallpaper service
 * reads, the config values stored from the remote config, the fragment frame, progress and
 * toasts.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** Page code of the fragment on screen (see MainActivity.restoreFragment). */
    public int currentPage = -1;
    public boolean isWallpaperActive;
    /** True when the app was not installed by the store. */
    public boolean notFromStore;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MyLoader taskRunner = new MyLoader();
    private LoadingDialog loadingDialog;
    private boolean stopped;

    public abstract String getScreenName();

    public Activity getActivityContext() {
        return this;
    }

    public MyLoader getTaskRunner() {
        return taskRunner;
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    protected void onStop() {
        stopped = true;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        taskRunner.cancel();
        super.onDestroy();
    }

    /** True once the activity has left the screen (or is finishing): no dialogs, no new pages. */
    public boolean isStopped() {
        return stopped || isFinishing();
    }

    public boolean isClosing() {
        return isFinishing() || isDestroyed();
    }

    // ---- Screen

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public float getDensity() {
        return getResources().getDisplayMetrics().density;
    }

    public String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    // ---- Fragments, threads, clicks

    /** Shows the fragment in the main frame in place of the current one. */
    public void pushFragment(Fragment fragment) {
        if (isClosing()) return;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.mainFrameContent, fragment)
                .commitAllowingStateLoss();
    }

    public void setClick(View view, View.OnClickListener listener) {
        if (view != null) view.setOnClickListener(listener);
    }

    /** Runs on the main thread after the current work (a post, even on the main thread). */
    public void runLater(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** Runs on the main thread: at once when already there. */
    public void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    // ---- Progress, toasts, messages

    public void showProgress(String message, boolean cancelable) {
        if (isClosing()) return;
        if (loadingDialog == null) loadingDialog = new LoadingDialog(this);
        loadingDialog.showMessage(message, cancelable, null);
    }

    public void hideProgress() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    /** The progress shown while the first data loads; onDataLoaded ends it. */
    public void showLoadingState() {
        showProgress(getString(R.string.msg_loading), false);
    }

    public void onDataLoaded() {
        hideProgress();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showSuccessToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String message, boolean longTime) {
        Toast.makeText(this, message, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** A message with one OK button; OK (or back, when cancelable) cancels the dialog. */
    public void showStoreDialog(String message, boolean cancelable, DialogInterface.OnCancelListener onCancel) {
        if (isClosing()) return;
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(cancelable)
                .setOnCancelListener(onCancel)
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> dialog.cancel())
                .show();
    }

    // ---- Preferences (the app's PreferenceStore)

    private PreferenceStore prefs() {
        return PreferenceStore.getInstance(this);
    }

    public int getInt(String key) {
        return getIntOr(key, 0);
    }

    public int getIntOr(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public long getLong(String key) {
        return getLongOr(key, 0L);
    }

    public long getLongOr(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public boolean getBool(String key) {
        return getBoolOr(key, false);
    }

    public boolean getBoolOr(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public String getString(String key) {
        return prefs().getString(key, "");
    }

    public void putInt(String key, int value) {
        prefs().putInt(key, value);
    }

    public void putLong(String key, long value) {
        prefs().putLong(key, value);
    }

    public void putBool(String key, boolean value) {
        prefs().putBoolean(key, value);
    }

    public void putString(String key, String value) {
        prefs().putString(key, value);
    }

    public void putPrefs(PrefValue... values) {
        prefs().putAll(values);
    }

    public void savePrefList(List<PrefValue> values) {
        prefs().putAll(values.toArray(new PrefValue[0]));
    }

    // ---- Wallpaper preferences (the store the wallpaper service reads)

    private PreferenceStore wpPrefs() {
        return prefs();
    }

    public boolean getWpBool(String key) {
        return wpPrefs().getBoolean(key, false);
    }

    public int getWpInt(String key, int defValue) {
        return wpPrefs().getInt(key, defValue);
    }

    public long getWpLong(String key, long defValue) {
        return wpPrefs().getLong(key, defValue);
    }

    public long getWpLongValue(String key) {
        return getWpLong(key, 0L);
    }

    public String getWpString(String key) {
        return wpPrefs().getString(key, "");
    }

    public void putWpBool(String key, boolean value) {
        wpPrefs().putBoolean(key, value);
    }

    public void putWpInt(String key, int value) {
        wpPrefs().putInt(key, value);
    }

    public void putWpLong(String key, long value) {
        wpPrefs().putLong(key, value);
    }

    public void putWpString(String key, String value) {
        wpPrefs().putString(key, value);
    }

    public void putWpPrefs(PrefValue... values) {
        wpPrefs().putAll(values);
    }

    public void applyWpPrefs(List<PrefValue> values) {
        wpPrefs().putAll(values.toArray(new PrefValue[0]));
    }

    // ---- Config values (stored in the preferences under each key's name when a config applies)

    public boolean hasConfig(AdConfigKey key) {
        return prefs().contains(key.key);
    }

    public boolean getConfigBool(AdConfigKey key) {
        return getConfigBoolOr(key, false);
    }

    public boolean getConfigBoolOr(AdConfigKey key, boolean defValue) {
        return getBoolOr(key.key, defValue);
    }

    public int getConfigInt(AdConfigKey key) {
        return getConfigIntOr(key, 0);
    }

    public int getConfigIntOr(AdConfigKey key, int defValue) {
        return getIntOr(key.key, defValue);
    }

    public float getConfigFloat(AdConfigKey key) {
        return prefs().getFloat(key.key, 0F);
    }

    public String getConfigString(AdConfigKey key) {
        return getConfigStringOr(key, "");
    }

    public String getConfigStringOr(AdConfigKey key, String defValue) {
        return prefs().getString(key.key, defValue);
    }
}
