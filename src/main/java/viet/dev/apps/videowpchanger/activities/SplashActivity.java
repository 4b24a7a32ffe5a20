/*
 * Routes app start-up to MainActivity. When launched with the restart action it waits 1000 ms on
 * MyLoader before opening it; otherwise it opens it at once. openMain initializes the version and
 * start-up helpers, preloads ad settings, starts MainActivity with flags meant to clear the
 * existing task and finishes the splash screen.
 */
package viet.dev.apps.videowpchanger.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import viet.dev.apps.videowpchanger.AdSettings;
import viet.dev.apps.videowpchanger.MyLoader;
import viet.dev.apps.videowpchanger.StartupHelper;
import viet.dev.apps.videowpchanger.VersionHelper;

public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isRestartAction()) {
            new MyLoader().startDelay(1000L, () -> openMainFromRestart());
        } else {
            openMain(false);
        }
    }

    private void openMainFromRestart() {
        this.openMain(true);
    }

    public final boolean isRestartAction() {
        try {
            // A null intent or a different action counts as a normal launch.
            return getIntent() != null
                    && "viet.dev.apps.videowpchanger.ACTION_RESTART_APP".equals(getIntent().getAction());
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    public final void openMain(boolean restart) {

        try {
            VersionHelper.getInstance().init(this);
            // Helpers are initialized and ads preloaded before MainActivity starts, so they are
            // ready when it is created.
            StartupHelper.init();

            AdSettings.getInstance().preload();

            Intent main = new Intent(SplashActivity.this, MainActivity.class);
            main.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(main);
            // Finishing here keeps the splash screen from returning when back is pressed.
            finish();

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
