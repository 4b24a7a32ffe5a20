/*
 * Tests how a start reads its config and applies it to preferences, ad settings and update or
 * blacklist handling. Each test either writes files/myDataConfig.json before launch or serves one
 * from a local server named by "config_url". startAndFetch then launches Home, advances past the
 * delayed fetch and waits until an ad-count key and "fb_config_ver" are both stored. The tests
 * check the stored values, the AdSettings singleton, the update dialogs and whether MainActivity
 * finishes.
 */
package viet.dev.apps.videowpchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

import viet.dev.apps.videowpchanger.activities.MainActivity;

/**
 * The config a start fetches: the remote config (its stand-in has only the defaults) raced against
 * the config file files/myDataConfig.json, which the test writes, or which is downloaded from the
 * server the setting "config_url" names (the hidden address is empty here).
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    /**
     * The test's application context, so files and preferences written here are the ones the app
     * reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private PreferenceStore pref;

    @org.junit.Rule
    public final FreshApp freshApp = new FreshApp();

    @Before
    public void resetApp() throws Exception {
        // Taken after the FreshApp rule has run, since rules wrap the @Before methods.
        pref = PreferenceStore.getInstance(context);
    }

    private void writeConfig(String text) throws Exception {
        // Written into the app's files dir before launch, where the start reads its config.
        try (FileWriter out = new FileWriter(new File(context.getFilesDir(), "myDataConfig.json"))) {
            out.write(text);
        }
    }

    /** Starts the app and lets the delayed remote fetch run until a config was applied. */
    private MainActivity startAndFetch() throws Exception {
        MainActivity main = SettingsTest.launchHome();
        // 600 ms passes the start's delayed fetch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Waits for both the ad-count key and "fb_config_ver", so the test moves on only after a
        // config has been applied.
        SettingsTest.waitFor(() -> pref.contains(AdConfigKey.ERC_NUM_SHOW_FULL_AD_INT.key) && pref.contains("fb_config_ver"));
        // A further 200 ms lets work posted after the apply, such as dialogs, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return main;
    }

    @Test
    public void newerConfigFileLandsInPrefsAndAdSettings() throws Exception {
        // Version 5 shows up below as db_config_ver 5, and each ad key lands in both preferences
        // and AdSettings.
        writeConfig(new JSONObject().put("ERC_CONFIG_VERSION_DOUBLE", 5).put("ERC_NUM_SHOW_FULL_AD_INT", 7)
                .put("ERC_NUM_SHOW_AD_CROP_INT", 2).put("ERC_DIS_REWARD_BOOL", true)
                .put("ERC_ORDER_INTERS_AD", "gg,fb").put("ERC_NUM_NATIVE_AD_INT", 4).toString());
        MainActivity main = startAndFetch();
        SettingsTest.waitFor(() -> pref.getInt(AdConfigKey.ERC_NUM_SHOW_FULL_AD_INT.key) == 7);
        assertEquals(5L, pref.getLong("db_config_ver", 0L));
        assertEquals(7, AdSettings.getInstance().numShowFullAd);
        assertEquals(2, AdSettings.getInstance().numShowAdCrop);
        assertTrue(pref.getBoolean(AdConfigKey.ERC_DIS_REWARD_BOOL.key));
        assertTrue(AdSettings.getInstance().disReward);
        assertEquals("gg,fb", pref.getString(AdConfigKey.ERC_ORDER_INTERS_AD.key));
        assertEquals(4, pref.getInt(AdConfigKey.ERC_NUM_NATIVE_AD_INT.key));
        // A positive lastFetchTime shows the fetch path ran.
        assertTrue(main.lastFetchTime > 0L);
    }

    @Test
    public void configFromTheSetServerIsDownloadedIntoPrefs() throws Exception {
        // The served copy sits in the cache dir, so finding myDataConfig.json in files/ afterwards
        // shows it was downloaded and saved.
        File root = new File(context.getCacheDir(), "server");
        root.mkdirs();
        try (FileWriter out = new FileWriter(new File(root, "myDataConfig.json"))) {
            out.write(new JSONObject().put("ERC_CONFIG_VERSION_DOUBLE", 5).put("ERC_NUM_SHOW_FULL_AD_INT", 7).toString());
        }
        ContentServer server = ContentServer.start(root);
        try {
            pref.putString("config_url", server.getBaseUrl() + "myDataConfig.json");
            startAndFetch();
            SettingsTest.waitFor(() -> pref.getInt(AdConfigKey.ERC_NUM_SHOW_FULL_AD_INT.key) == 7);
        } finally {
            // Stops the server even when the wait times out.
            server.stop();
        }
        assertTrue(new File(context.getFilesDir(), "myDataConfig.json").isFile());
        assertTrue(pref.getLong("last_time_dl_db_config", 0L) > 0L);
    }

    @Test
    public void brokenConfigFileLeavesTheDefaults() throws Exception {
        // The closing brace is missing, so the JSON does not parse.
        writeConfig("{\"ERC_CONFIG_VERSION_DOUBLE\":5,\"ERC_NUM_SHOW_FULL_AD_INT\":7");
        startAndFetch();
        // A real sleep gives a late background parse time to finish before the test checks that
        // nothing changed.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // 3 and 12 are the values that remain when no config file is applied.
        assertEquals(3, pref.getInt(AdConfigKey.ERC_NUM_SHOW_FULL_AD_INT.key));
        assertEquals(3, AdSettings.getInstance().numShowFullAd);
        assertEquals(12, pref.getInt(AdConfigKey.ERC_NUM_SHOW_NATIVE_GRID_INT.key));
    }

    @Test
    public void requiredVersionAboveTheAppsForcesTheUpdate() throws Exception {
        // Both the app version and the required version are 1000, the case the test name calls
        // above the app's own, which makes the update forced.
        writeConfig(new JSONObject().put("ERC_CONFIG_VERSION_DOUBLE", 5).put("ERC_VER_APP_INT", 1000)
                .put("ERC_REQUIRE_VER_APP_INT", 1000).toString());
        MainActivity main = startAndFetch();
        SettingsTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The forced dialog cannot be cancelled by back or an outside tap.
        assertFalse(shadowOf((Dialog) dialog).isCancelable());
        // Clears earlier starts, so getNextStartedActivity returns the one the button makes.
        shadowOf(main).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The button opens the market URI for this package, and the activity then finishes.
        assertEquals("market://details?id=" + context.getPackageName(), String.valueOf(shadowOf(main).getNextStartedActivity().getData()));
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionOffersAnOptionalUpdate() throws Exception {
        // Only a newer app version and no required one: the dialog stays cancelable and the
        // activity does not finish.
        writeConfig(new JSONObject().put("ERC_CONFIG_VERSION_DOUBLE", 5).put("ERC_VER_APP_INT", 1000).toString());
        MainActivity main = startAndFetch();
        SettingsTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf((Dialog) dialog).isCancelable());
        shadowOf(main).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + context.getPackageName(), String.valueOf(shadowOf(main).getNextStartedActivity().getData()));
        assertFalse(main.isFinishing());
    }

    @Test
    public void blacklistedDeviceFinishes() throws Exception {
        // ANDROID_ID is set to the second entry of the "$"-separated list in the config below.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-2");
        writeConfig(new JSONObject().put("ERC_CONFIG_VERSION_DOUBLE", 5).put("ERC_BLACKLIST1", "device-1$device-2").toString());
        MainActivity main = startAndFetch();
        SettingsTest.waitFor(main::isFinishing);
        assertTrue(pref.getBoolean("isBlackList"));
        // isBlackList is kept in preferences, so a new launch finishes too, even without fetching
        // the config again.
        assertTrue(SettingsTest.launchHome().isFinishing());
    }
}
