/*
 * Drives the app from its launcher start to Home and checks premium against purchases put into the
 * billing client's test list. A free user gets the banner and the limit dialogs. A lifetime
 * purchase removes ads and survives a second launch. A later launch without the purchase, or with
 * a wrong order id, drops premium. A donation is consumed and never gives premium. Each test
 * launches Home, then acts on views and dialogs, calling idle after each click so that main-thread
 * work posted by the click runs before the asserts.
 */
package viet.dev.apps.videowpchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import viet.dev.apps.videowpchanger.activities.MainActivity;
import viet.dev.apps.videowpchanger.activities.SplashActivity;

/** Premium on the billing stand-in (unpaid unless a test gives it a purchase) and the ads free users get. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    /**
     * Clears the listed singletons, the bus and the test purchases before each test, so a purchase
     * exists only where a test adds one with giveStore. Within one test nothing is cleared between
     * launches, which the relaunch checks rely on.
     */
    @org.junit.Rule
    public final FreshApp freshApp = new FreshApp();

    private static void idle() {
        // Runs the tasks queued on the paused main looper, including those a click posted, without
        // moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launcher start to Home (past Welcome on a first start). */
    private static MainActivity launchHome() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Main is not started by itself here: the test takes the intent Splash asked to start and
        // builds Main from it, so Main receives that same intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        View start = main.findViewById(R.id.btnStart);
        // btnStart exists only while Welcome is shown, which is on the first start. On a later
        // launch in the same test it is null and Home is already up.
        if (start != null) {
            start.performClick();
            idle();
        }
        return main;
    }

    private static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
    }

    private static void giveStore(String productId, String orderId, String token) throws Exception {
        // Builds the JSON that the Purchase constructor parses, with an empty string as the
        // signature. productId picks the product the purchase matches, and orderId is what
        // resumeCheckRevokesPremiumWithoutAVerifiedPurchase varies.
        JSONObject json = new JSONObject().put("orderId", orderId).put("productId", productId)
                .put("purchaseToken", token).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0);
        BillingClient.addTestPurchase(BillingClient.ProductType.INAPP, new Purchase(json.toString(), ""));
    }

    /** The upgrade screen's lifetime button: the buy flow finds the store's purchase (or the stand-in's flow ends unpaid). */
    private static void buyLifetime(MainActivity main) {
        main.showPremiumFragment(false);
        idle();
        main.findViewById(R.id.btnLifetime).performClick();
        idle();
    }

    private static void assertBanner(MainActivity main, boolean shown) {
        View llAds = main.findViewById(R.id.llAds);
        LinearLayout container = main.findViewById(R.id.llContainerAd);
        // The banner counts as shown only when llAds is visible and its container holds exactly
        // one child. Hidden means neither holds.
        assertEquals(shown, llAds.getVisibility() == View.VISIBLE);
        assertEquals(shown, container.getChildCount() == 1);
    }

    @Test
    public void freeUserSeesTheBannerAtTheBottomAndTheGates() {
        MainActivity main = launchHome();
        assertFalse(main.isPremiumUser());
        assertBanner(main, true);
        View llAds = main.findViewById(R.id.llAds);
        // The banner's bottom edge equals its parent's height, so it sits flush at the bottom of
        // the screen.
        assertEquals(((View) llAds.getParent()).getHeight(), llAds.getBottom());
        assertFalse(main.isNativeBlocked());

        // A second album opens the limit dialog: premium, a rewarded ad or cancel.
        AlbumListFragment albums = (AlbumListFragment) home(main).albumFragment;
        // The album is added to the adapter's list directly, without the database, which is enough
        // for the add button to see one album already there.
        albums.albumAdapter.items.add(new Album(false));
        albums.binding.btnAdd.performClick();
        idle();
        AlertDialog limit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(limit.isShowing());
        // The neutral button is the rewarded-ad choice. Only its label is checked; it is not
        // clicked.
        assertEquals(main.getString(R.string.btn_watch_ad), limit.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        limit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mainFrameContent) instanceof PremiumFragment);

        // The store answers unpaid: buying ends without premium.
        main.findViewById(R.id.btnYearly).performClick();
        idle();
        assertFalse(main.isPremiumUser());
    }

    @Test
    public void foldersTabOffersOnlyTheChoicesThatAct() {
        MainActivity main = launchHome();
        // Tab index 2 is the folders tab. Clicking the tab's view takes the same path as a user
        // tap.
        home(main).binding.tabLayout.getTabAt(2).view.performClick();
        idle();
        View add = ((OneFolderFragment) home(main).folderFragment).getView().findViewById(R.id.btnAdd);
        assertTrue(add.isShown());
        add.performClick();
        idle();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // Unlike the album limit dialog, this offer has no rewarded-ad button, only cancel and
        // premium.
        assertFalse(offer.getButton(DialogInterface.BUTTON_NEUTRAL).isShown());
        assertTrue(offer.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mainFrameContent) instanceof PremiumFragment);
    }

    @Test
    public void purchaseUnlocksRemovesAdsAndIsKept() throws Exception {
        MainActivity main = launchHome();
        giveStore("product_premium", "GPA.1111-2222", "token-life");
        buyLifetime(main);
        assertTrue(main.isPremiumUser());
        assertBanner(main, false);
        assertTrue(main.isNativeBlocked());

        // A second launch in the same test: the purchase is still in the test list and the premium
        // state is kept.
        MainActivity again = launchHome();
        assertTrue(again.isPremiumUser());
        assertBanner(again, false);
        AlbumListFragment albums = (AlbumListFragment) home(again).albumFragment;
        albums.albumAdapter.items.add(new Album(false));
        // The latest dialog is recorded first, so the check below can tell a newly opened dialog
        // from an earlier one.
        Dialog before = ShadowDialog.getLatestDialog();
        albums.binding.btnAdd.performClick();
        idle();
        Dialog create = ShadowDialog.getLatestDialog();
        // A premium user skips the limit dialog and gets the album-creation DialogHelper straight
        // away.
        assertTrue(create != before && create instanceof DialogHelper);
    }

    @Test
    public void resumeCheckRevokesPremiumWithoutAVerifiedPurchase() throws Exception {
        MainActivity main = launchHome();
        giveStore("product_premium", "GPA.3333-4444", "token-gone");
        buyLifetime(main);
        assertTrue(main.isPremiumUser());

        // With the purchase gone from the store, the next launch's check finds nothing and takes
        // premium away, even though it had been granted.
        BillingClient.clearTestPurchases();
        MainActivity next = launchHome();
        assertFalse(next.isPremiumUser());
        assertBanner(next, true);

        // A purchase whose order id fails the ERC_CHECK_PURCHASE prefix gives no premium.
        giveStore("product_premium", "XYZ.5555", "token-unverified");
        buyLifetime(next);
        assertFalse(next.isPremiumUser());
    }

    @Test
    public void donationIsConsumedAndNeverPremium() throws Exception {
        MainActivity main = launchHome();
        // The donation product is put in the store before the dialog, so the buy flow finds it.
        giveStore("donate_small", "GPA.7777-8888", "token-donate");
        SettingsFragment settings = (SettingsFragment) home(main).settingsFragment;
        settings.binding.btnDonate.performClick();
        idle();
        AlertDialog donate = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the first row of the donation list, which relies on that row being the product
        // given above.
        donate.getListView().performItemClick(null, 0, 0);
        idle();
        assertEquals(main.getString(R.string.msg_thank_for_donate), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isPremiumUser());
        assertBanner(main, true);

        // Consumed: the store holds it no more, so buying it again ends unpaid.
        ShadowToast.reset();
        settings.binding.btnDonate.performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idle();
        // Null means no toast at all since the reset, so the second try showed no thank-you.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
