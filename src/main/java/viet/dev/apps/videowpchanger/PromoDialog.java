package viet.dev.apps.videowpchanger;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Consumer;

/**
 * The limit dialog: upgrade to premium (1), watch a rewarded ad (2, unless rewards are off) or
 * cancel (0).
 */
public class PromoDialog {
    private final Activity activity;

    public PromoDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(boolean rewardDisabled, int titleRes, String message, Consumer<Integer> onResult) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setMessage(message)
                .setPositiveButton(R.string.btn_premium, (dialog, which) -> onResult.accept(1))
                .setNegativeButton(R.string.btn_cancel, (dialog, which) -> onResult.accept(0))
                .setOnCancelListener(dialog -> onResult.accept(0));
        if (!rewardDisabled) {
            builder.setNeutralButton(R.string.btn_watch_ad, (dialog, which) -> onResult.accept(2));
        }
        builder.show();
    }
}
