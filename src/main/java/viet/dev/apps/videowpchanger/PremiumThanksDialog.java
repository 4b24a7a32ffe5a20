package viet.dev.apps.videowpchanger;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Shown after a purchase: thanks the user and asks for a rating; OK confirms, Cancel or back
 * cancels.
 */
public class PremiumThanksDialog {
    private final Activity activity;
    private final ConfirmCallback callback;

    public PremiumThanksDialog(Activity activity, ConfirmCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.msg_upgraded_premium)
                .setMessage(R.string.msg_rate_premium)
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> callback.onConfirm())
                .setNegativeButton(R.string.btn_cancel, (dialog, which) -> callback.onCancel())
                .setOnCancelListener(dialog -> callback.onCancel())
                .show();
    }
}
