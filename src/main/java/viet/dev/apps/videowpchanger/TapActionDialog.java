/*
 * Shows a dialog with two spinners filled from tap_actions and preselected with the current
 * double- and triple-tap codes, which are used directly as spinner positions. OK reports both
 * positions to the listener as the new codes. Unlock calls onAdRequested and leaves the dialog
 * open, and Cancel closes it with no call. The last dialog shown is kept in a field so isShowing
 * and dismiss can act on it.
 */
package viet.dev.apps.videowpchanger;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import viet.dev.apps.videowpchanger.activities.MainActivity;

/**
 * Picks the actions of a double and a triple tap on the wallpaper (codes 0..5, in the order of
 * R.array.tap_actions). Unlock asks for premium or a reward.
 */
public class TapActionDialog {
    public interface Listener {
        void onTapSelected(int doubleTapAction, int tripleTapAction);

        void onAdRequested();
    }

    private final MainActivity mainActivity;
    private final Listener listener;
    /**
     * This is null until show first runs, and each show replaces it, so isShowing and dismiss see
     * only the latest dialog.
     */
    private AlertDialog dialog;

    public TapActionDialog(MainActivity mainActivity, Listener listener) {
        this.mainActivity = mainActivity;
        this.listener = listener;
    }

    public void show(int doubleTapAction, int tripleTapAction) {
        View view = mainActivity.getLayoutInflater().inflate(R.layout.dialog_tap_action, null);
        Spinner spDoubleTap = view.findViewById(R.id.spDoubleTap);
        Spinner spTripleTap = view.findViewById(R.id.spTripleTap);
        // Each spinner gets its own adapter over the same array, so positions line up with action
        // codes in both.
        for (Spinner spinner : new Spinner[]{spDoubleTap, spTripleTap}) {
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(mainActivity, R.array.tap_actions, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
        }
        // The codes are taken as positions, so code 3 selects the fourth entry of tap_actions.
        spDoubleTap.setSelection(doubleTapAction);
        spTripleTap.setSelection(tripleTapAction);
        // The OK handler reads both spinners at click time, so it reports what the user picked,
        // not the values passed in; Unlock gets a null handler here because its listener can only
        // be replaced once the dialog exists.
        dialog = new AlertDialog.Builder(mainActivity)
                .setTitle(R.string.title_tap_action)
                .setView(view)
                .setPositiveButton(R.string.btn_ok, (d, which) -> listener.onTapSelected(
                        spDoubleTap.getSelectedItemPosition(), spTripleTap.getSelectedItemPosition()))
                .setNeutralButton(R.string.btn_unlock, null)
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
        // Unlock keeps the dialog open; the unlock's completion closes it.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v -> listener.onAdRequested());
    }

    public boolean isShowing() {
        // Returns false before show has ever run and after the dialog is dismissed.
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
