/*
 * Reports the user's answer to an update prompt through the listener, and onUpdate receives the
 * same force flag the dialog was built with. When the update is optional, both the Cancel button
 * and cancelling the dialog (back key or touch outside) end in onCancel. Each answer calls a
 * single listener method.
 */
package viet.dev.apps.videowpchanger;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks to update the app. A forced update cannot be dismissed: it offers Update only.
 */
public class UpdateDialog {
    public interface Listener {
        void onUpdate(boolean force);

        void onCancel();
    }

    private final Activity activity;
    private final boolean force;
    private final Listener listener;

    public UpdateDialog(Activity activity, boolean force, Listener listener) {
        this.activity = activity;
        this.force = force;
        this.listener = listener;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.title_update)
                .setMessage(force ? R.string.msg_update_required : R.string.msg_update_available)
                .setCancelable(!force)
                .setPositiveButton(R.string.btn_update, (dialog, which) -> listener.onUpdate(force));
        // A forced dialog gets neither the negative button nor the cancel listener, so onCancel
        // can never be called for it.
        if (!force) {
            builder.setNegativeButton(R.string.btn_cancel, (dialog, which) -> listener.onCancel())
                    .setOnCancelListener(dialog -> listener.onCancel());
        }
        builder.show();
    }
}
