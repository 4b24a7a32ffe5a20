/*
 * Starts the app twice the way a launcher does and checks a free user's ads on the second start:
 * the banner, an interstitial that holds back every third action, and an ad slot in the video
 * picker's grid. A premium purchase then makes a later start show none of these. Before each test,
 * a Movies folder with ten empty videos is created and storage permission is granted. After each
 * test, test purchases are cleared. Helpers drain the paused main looper themselves after each
 * step.
 */
package viet.dev.apps.videowpchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import viet.dev.apps.videowpchanger.activities.MainActivity;
import viet.dev.apps.videowpchanger.activities.SplashActivity;

/** The ads of a free user over two starts (banner, interstitial, ad slots in the lists); none for premium. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @org.junit.Rule
    public final FreshApp freshApp = new FreshApp();

    /** Movies holds 10 videos: the picker's grid has an ad slot after the sixth. */
    @Before
    public void makeStorage() throws Exception {
        // The files are named 0.mp4 to 9.mp4. With the slot after the sixth, the grid holds 11
        // items, at positions 0 to 10, and position 6 is the slot.
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        movies.mkdirs();
        for (int i = 0; i < 10; i++) new File(movies, i + ".mp4").createNewFile();
        // The permission is granted on the application shadow, so the picker can list Movies
        // without a runtime prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(VideoUtils.getStoragePermissions());
    }

    @After
    public void emptyStore() {
        // Without this, the purchase added by the premium test would still be in the store for
        // later tests.
        BillingClient.clearTestPurchases();
    }

    private static void idle() {
        // Runs the main-looper tasks already due, without moving the clock. Clicks and posts in
        // these tests only take effect after this call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view) {
        // Fails the test on a hidden view, instead of clicking one a user could not reach.
        assertTrue(view.isShown());
        view.performClick();
        idle();
    }

    /** A launcher start to Home; its config applies half a second in. */
    private static MainActivity start() {
        // A MAIN/LAUNCHER intent, so the splash screen sees a normal launcher start.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // MainActivity is built from the intent the splash actually started, so any extras the
        // splash adds reach it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        idle();
        // btnStart is only present on some screens. When it is there, it is tapped to reach Home.
        if (main.findViewById(R.id.btnStart) != null) tap(main.findViewById(R.id.btnStart));
        // Moving the clock one second passes the half-second delay before the config applies.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    /**
     * Polls up to 500 times, 20 ms apart, for about ten seconds. It idles the looper each round so
     * work posted back to the main thread gets delivered. The final assertion fails if the
     * condition never held.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try { Thread.sleep(20); } catch (InterruptedException e) { break; }
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void layout(RecyclerView list, int height) {
        // RecyclerView only creates view holders for rows it has laid out, so the list is measured
        // at an exact 480-pixel width.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
    }

    /** The cell at a position, the whole list in view. */
    private static View cell(RecyclerView list, int position) {
        // At 4000 pixels tall, every cell of these lists is laid out, so
        // findViewHolderForAdapterPosition does not return null for far positions.
        layout(list, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A new album's picker, in Movies, scrolled from the top to the end. */
    private static SelectPhotoFragment pickFromMovies(MainActivity main, Album[] album) {
        // The callback writes into the array because a lambda cannot assign a local. The next line
        // reads album[0] at once, so this needs the callback to run before createAlbum returns.
        main.createAlbum("Ten", a -> album[0] = a);
        main.openSelectPhotos(album[0]);
        idle();
        SelectPhotoFragment picker = (SelectPhotoFragment) main.getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
        // Waits for the picker to finish loading before its grid is touched.
        waitFor(() -> !picker.isBusy);
        // The first cell is tapped to enter Movies.
        tap(cell(picker.binding.recyclerView, 0));
        // Shrinking the list to 300 pixels and scrolling 5000 makes the scroll pass the ad slot on
        // its way to the end.
        layout(picker.binding.recyclerView, 300);
        picker.binding.recyclerView.scrollBy(0, 5000);
        return picker;
    }

    /** Three actions; the third is due an interstitial (ERC_NUM_SHOW_FULL_AD_INT 3) for a free user. */
    private static int[] threeActions(MainActivity main) {
        // A one-element array, so the lambdas can count how many actions have run.
        int[] done = {0};
        for (int i = 0; i < 3; i++) main.runAction(() -> done[0]++);
        return done;
    }

    @Test
    public void aFreeUsersSecondStartHasTheBannerAndAnInterstitial() {
        // The first start is not checked. Only the second start's state is asserted.
        start();
        MainActivity main = start();
        assertTrue(main.findViewById(R.id.llAds).isShown());
        // Exactly one child, the banner, is expected in the ad container.
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.llContainerAd)).getChildCount());
        // The third action runs once the interstitial has closed.
        int[] done = threeActions(main);
        // Two actions run at once. The third is held until the next idle, when it brings the count
        // to 3.
        assertEquals(2, done[0]);
        idle();
        assertEquals(3, done[0]);
    }

    @Test
    public void thePickerScrollsPastAnAdSlotAndAddsTheTenVideos() {
        start();
        MainActivity main = start();
        Album[] album = new Album[1];
        SelectPhotoFragment picker = pickFromMovies(main, album);
        // Videos fill positions 0 to 5, the slot is 6, and videos fill 7 to 10.
        assertTrue(picker.adapter.getItem(6) instanceof PlaceholderItem);

        RecyclerView list = picker.binding.recyclerView;
        // Scrolls back to the top so the taps below start from the first cell.
        list.scrollToPosition(0);
        // The slot's cell has no thumbnail, so it cannot be selected.
        assertNull(cell(list, 6).findViewById(R.id.ivThumb));
        // Skipping position 6 taps the ten video thumbnails among the 11 cells.
        for (int pos = 0; pos < 11; pos++) {
            if (pos != 6) tap(cell(list, pos).findViewById(R.id.ivThumb));
        }
        assertEquals(10, picker.selectedCount);
        tap(picker.binding.btnAdd);
        // Polls until ten real videos are stored. Placeholder items are filtered out before
        // counting.
        waitFor(() -> {
            AlbumData added = AlbumDatabase.PhotoDao.getPhotosByAlbum(main, album[0].id);
            return added != null && added.photos.stream().filter(v -> !v.isPlaceholder()).count() == 10;
        });
    }

    @Test
    public void aPremiumUserSeesNoBannerInterstitialOrAdSlot() throws Exception {
        MainActivity first = start();
        // A purchased premium product is put in the test store before the premium screen opens, so
        // tapping the lifetime button finds it.
        JSONObject json = new JSONObject().put("orderId", "GPA.1-2").put("productId", "product_premium")
                .put("purchaseToken", "t").put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0);
        BillingClient.addTestPurchase(BillingClient.ProductType.INAPP, new Purchase(json.toString(), ""));
        first.showPremiumFragment(false);
        idle();
        tap(first.findViewById(R.id.btnLifetime));

        // A new start must pick up premium from the stored purchase.
        MainActivity main = start();
        assertTrue(main.isPremiumUser());
        assertFalse(main.findViewById(R.id.llAds).isShown());
        // All three actions run immediately, with no interstitial in between.
        assertEquals(3, threeActions(main)[0]);
        SelectPhotoFragment picker = pickFromMovies(main, new Album[1]);
        // Ten items means the grid holds no ad slot.
        assertEquals(10, picker.adapter.getItemCount());
    }
}
