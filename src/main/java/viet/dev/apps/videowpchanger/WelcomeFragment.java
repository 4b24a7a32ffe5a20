/*
 * Shows the welcome layout only until Start is pressed once. The pref_welcome_done flag, kept
 * through the host activity, makes every later view creation go straight to Home.
 */
package viet.dev.apps.videowpchanger;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The first-start screen: greets the user once; Start opens Home. On later starts it hands over
 * to Home at once.
 */
public class WelcomeFragment extends BaseFragment {
    private static final String PREF_WELCOME_DONE = "pref_welcome_done";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_welcome;
    }

    @Override
    public int getPageType() {
        return 12;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mainActivity.getBool(PREF_WELCOME_DONE)) {
            // Posting waits until view creation has finished before moving to Home, instead of
            // leaving from inside onViewCreated.
            view.post(this::openHome);
            return;
        }
        setClickListener(view.findViewById(R.id.btnStart), v -> {
            // The flag is saved before leaving, so the next start skips the greeting.
            mainActivity.putBool(PREF_WELCOME_DONE, true);
            openHome();
        });
    }

    private void openHome() {
        // This guards against a post or click that runs after the fragment was detached or lost
        // its activity.
        if (mainActivity != null && isAdded()) mainActivity.showHomeDefault();
    }
}
