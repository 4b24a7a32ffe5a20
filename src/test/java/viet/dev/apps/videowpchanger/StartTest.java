/*
 * Checks which screen MainActivity shows after SplashActivity hands over to it, first on the
 * launcher start and then on a restart intent. launch builds the splash, reads the intent it
 * started, builds MainActivity from that intent and drains the main looper. shown reads the
 * fragment in the main content frame. Both launches in the first test share app state, which is
 * how the second one finds Home.
 */
package viet.dev.apps.videowpchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import viet.dev.apps.videowpchanger.activities.MainActivity;
import viet.dev.apps.videowpchanger.activities.SplashActivity;

/** SplashActivity leads to MainActivity: Welcome on a first start, Home on the next. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @org.junit.Rule
    public final FreshApp freshApp = new FreshApp();


    private static MainActivity launch(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // If the splash started nothing, next is null and this line throws; if it started another
        // screen, the class names differ and the test fails.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs the posted fragment transactions, so findFragmentById sees the screen MainActivity
        // picked.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
    }

    @Test
    public void welcomeOnFirstStartThenHome() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity first = launch(launcher);
        assertTrue(shown(first) instanceof WelcomeFragment);
        // After Start is tapped, this activity switches to Home, and so does a fresh launch later
        // in the same test.
        first.findViewById(R.id.btnStart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(first) instanceof HomeFragment);

        MainActivity second = launch(launcher);
        assertTrue(shown(second) instanceof HomeFragment);
    }

    @Test
    public void restartActionOpensMainAfterItsWait() {
        // A restart intent aimed straight at SplashActivity; unlike the launcher start, it must
        // not open MainActivity during setup.
        Intent restart = new Intent("viet.dev.apps.videowpchanger.ACTION_RESTART_APP")
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        long start = System.nanoTime();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        Intent next = null;
        // Polls every 50 ms for up to 10 s of real time, idling the main looper each round so the
        // splash's delayed start can run.
        while (next == null && System.nanoTime() - start < 10_000_000_000L) {
            try { Thread.sleep(50); } catch (InterruptedException e) { break; }
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The clock started before setup, so setup time counts toward the required 1 s.
        assertTrue(System.nanoTime() - start >= 1_000_000_000L);
    }
}
