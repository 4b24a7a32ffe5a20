/*
 * Launches the app into Home and clicks through the settings tab and the screens it opens. It
 * checks the sound, random and next-when-completed switches against the stored preferences and the
 * sound event. It covers the rate dialog's cancel, skip, low-rating and high-rating paths and its
 * call counter, and the recommended apps read from a local config file. It also covers the privacy
 * page and the local config editor's save and restart. waitFor and idleFor cover work that
 * finishes off the main thread or after a delay, and startedData reads what a click started
 * without running the next activity.
 */
package viet.dev.apps.videowpchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import viet.dev.apps.videowpchanger.activities.EditLocalConfigActivity;
import viet.dev.apps.videowpchanger.activities.MainActivity;
import viet.dev.apps.videowpchanger.activities.PrivacyPolicyActivity;
import viet.dev.apps.videowpchanger.activities.RcmAppActivity;
import viet.dev.apps.videowpchanger.activities.SplashActivity;

/** The settings tab, the rate dialog, the recommended apps, the policy page and the config editor. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Taken in resetApp, which runs after the FreshApp rule has dropped the old instance, so each
     * test reads a store from its own run.
     */
    private PreferenceStore pref;
    /**
     * Filled by onEvent only while the test is registered on the bus.
     */
    private final ArrayList<SoundEnabledEvent> soundEvents = new ArrayList<>();

    @org.junit.Rule
    public final FreshApp freshApp = new FreshApp();

    @Before
    public void resetApp() throws Exception {
        pref = PreferenceStore.getInstance(context);
    }

    @After
    public void tearDown() {
        // Only some tests register, so unregistering is done only when registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread. A post from another thread waits until the
     * looper is idled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SoundEnabledEvent event) {
        soundEvents.add(event);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of a 10 ms sleep and an idle, about five seconds, stopping early once
        // the condition holds. The final assert fails the test if it never does.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Splash, then Main: past Welcome to Home with its five tabs (settings among them). */
    static MainActivity launchHome() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // btnStart exists only while Welcome is shown. If Home is already up, there is nothing to
        // click.
        View start = main.findViewById(R.id.btnStart);
        if (start != null) {
            start.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return main;
    }

    private static String startedData(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started. An intent without data gives the string "null".
        return next == null ? null : String.valueOf(next.getData());
    }

    @Test
    public void optionsChangedInSettingsAreWhatTheWallpaperReads() {
        EventBus.getDefault().register(this);
        MainActivity main = launchHome();
        // The debug section is hidden on a normal start.
        assertEquals(View.GONE, main.findViewById(R.id.layoutDebug).getVisibility());

        main.findViewById(R.id.swSound).performClick();
        main.findViewById(R.id.swRandom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pref.getBoolean("vwp_enable_sound"));
        assertTrue(pref.getBoolean("vwp_enable_random"));
        // Only the sound switch posts a SoundEnabledEvent, so two clicks give one event, carrying
        // enabled true.
        assertEquals(1, soundEvents.size());
        assertTrue(soundEvents.get(0).enabled);

        // Next-when-completed is premium: a free user's switch springs back and nothing is kept.
        CompoundButton next = main.findViewById(R.id.swNextWhenCompleted);
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(next.isChecked());
        assertFalse(pref.getBoolean("vwp_change_to_next_when_completed"));
    }

    @Test
    public void rateDialogBranches() {
        MainActivity main = launchHome();
        main.findViewById(R.id.btnRate).performClick();
        // The rating bar and the skip box are looked up once and reused after each showRateDialog,
        // so the test expects the same dialog to be shown again.
        RatingBar bar = main.rateDialog.findViewById(R.id.ratingBar);
        CheckBox skip = main.rateDialog.findViewById(R.id.skip);

        // Cancel without skip keeps asking; with skip the asking stops.
        main.rateDialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(pref.getBoolean("pref_is_rated"));
        main.showRateDialog();
        skip.setChecked(true);
        main.rateDialog.findViewById(R.id.btnCancel).performClick();
        assertTrue(pref.getBoolean("pref_is_rated"));
        // Skipping marks the app as rated, which also stops the review request.
        assertFalse(main.shouldRequestReview());

        // A low rating is kept as rated and goes nowhere.
        main.showRateDialog();
        // Clears earlier starts so that startedData sees only what this OK click starts.
        shadowOf(main).clearNextStartedActivities();
        bar.setRating(2F);
        main.rateDialog.findViewById(R.id.btnOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A 2-star rating starts no activity.
        assertNull(startedData(main));

        // A good one asks for the in-app review; without the Play Store that falls back to the store page.
        main.showRateDialog();
        shadowOf(main).clearNextStartedActivities();
        bar.setRating(5F);
        main.rateDialog.findViewById(R.id.btnOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + context.getPackageName(), startedData(main));
    }

    @Test
    public void rateDialogIsAskedOnTheFourthCall() {
        // Stored before launch so that the review request is allowed from the start.
        pref.putBoolean("pref_is_show_request_review", true);
        MainActivity main = launchHome();
        // Each call that shows nothing raises rateCount. The loop ends once rateCount reaches 3,
        // with no dialog created along the way.
        while (main.rateCount < 3) {
            main.showRateDialogIfNeeded();
            assertNull(main.rateDialog);
        }
        // The next call, at a count of 3, shows the dialog.
        main.showRateDialogIfNeeded();
        assertTrue(main.rateDialog.isShowing());
        main.rateDialog.dismiss();
        // Once shown and dismissed, a further call does not show it again.
        main.showRateDialogIfNeeded();
        assertFalse(main.rateDialog.isShowing());
    }

    @Test
    public void recommendedAppsFromTheConfig() throws Exception {
        // Three entries: one to list, one whose package is installed below, and one needing minSdk
        // 99. The assertion below expects only the first to reach the list.
        JSONArray apps = new JSONArray()
                .put(new JSONObject().put("packageName", "com.example.one").put("name", "One").put("description", "First"))
                .put(new JSONObject().put("packageName", "com.example.two").put("name", "Two").put("description", "Installed"))
                .put(new JSONObject().put("packageName", "com.example.three").put("name", "Three").put("minSdk", 99));
        // The list arrives with the config file of this first start, after the tab was built.
        try (FileWriter out = new FileWriter(new File(context.getFilesDir(), "myDataConfig.json"))) {
            // Written before launch, with the app list stored as a JSON string under its key.
            out.write(new JSONObject().put("ERC_CONFIG_VERSION_DOUBLE", 5).put("ERC_ENC_LIST_RCM_APP_JS_ARR", apps.toString()).toString());
        }
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.two";
        // Registers com.example.two with Robolectric's package manager, so the app sees it as
        // installed.
        shadowOf(context.getPackageManager()).installPackage(installed);

        MainActivity main = launchHome();
        ((HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.mainFrameContent)).binding.tabLayout.getTabAt(4).view.performClick();
        // idleFor moves the looper's clock forward 600 ms, running tasks posted with delays that
        // fall in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Polls until the store holds the apps read from the config.
        waitFor(() -> !RecommendStore.getInstance().apps.isEmpty());
        // A further 200 ms lets the tab show the button once the list is in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        View button = main.findViewById(R.id.btnRcmApp);
        assertTrue(button.isShown());
        button.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(RcmAppActivity.class.getName(), open.getComponent().getClassName());

        // Built from the intent the button started, so the screen receives that intent.
        RcmAppActivity screen = Robolectric.buildActivity(RcmAppActivity.class, open).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler);
        list.measure(0, 0);
        // Laying out the list creates its rows; without it, getChildAt(0) would be null.
        list.layout(0, 0, 1000, 2000);
        // One row: com.example.one is left after the installed app and the minSdk 99 app are
        // dropped.
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.btnOpen).performClick();
        assertEquals("market://details?id=com.example.one", startedData(screen));
        screen.findViewById(R.id.btnBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void privacyPolicyShowsItsPage() {
        MainActivity main = launchHome();
        main.findViewById(R.id.btnPolicy).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, open).setup().get();
        WebView web = page.findViewById(R.id.wvContent);
        // Only the scheme of the loaded address is checked.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://"));
        page.findViewById(R.id.btnBack).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void configEditorSavesAndRestarts() throws Throwable {
        EditLocalConfigActivity editor = Robolectric.buildActivity(EditLocalConfigActivity.class).setup().get();
        RecyclerView list = editor.findViewById(R.id.recycler);
        // The adapter is not there when setup returns, so the test polls for it.
        waitFor(() -> list.getAdapter() != null);
        // Rows follow AdConfigKey's order, so the enum ordinal is the row's position.
        int row = AdConfigKey.ERC_VER_APP_INT.ordinal();
        list.measure(0, 0);
        // A layout 100000 pixels tall creates every row, so the holder at that position exists.
        list.layout(0, 0, 1000, 100000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        EditText value = ShadowDialog.getLatestDialog().findViewById(R.id.edValue);
        value.setText("12");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();

        editor.findViewById(R.id.btnSaveAnRestart).performClick();
        // Waits until the editor is finishing before the file and the started intent are read.
        waitFor(editor::isFinishing);
        File file = new File(context.getFilesDir(), "myDataConfig.json");
        assertEquals(12, VideoUtils.readJsonFile(file).getInt("ERC_VER_APP_INT"));
        Intent restart = shadowOf(editor).getNextStartedActivity();
        // The restart goes back through Splash, carrying the restart action checked next.
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("viet.dev.apps.videowpchanger.ACTION_RESTART_APP", restart.getAction());
    }
}
