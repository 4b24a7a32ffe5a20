/*
 * Shows a list dialog of donation amounts and passes the chosen product id to the caller's
 * consumer, keeping the last dialog so it can be checked or closed.
 */
package viet.dev.apps.videowpchanger;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Consumer;

import viet.dev.apps.videowpchanger.activities.MainActivity;

/**
 * Lists the donation amounts; a tap hands the product id on.
 */
public class DonateDialog {
    private final MainActivity mainActivity;
    private AlertDialog dialog;

    public DonateDialog(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void show(Consumer<String> onProduct) {
        // Labels and products are matched by position, so R.array.donate_products needs an entry
        // for every label, in the same order.
        String[] products = mainActivity.getResources().getStringArray(R.array.donate_products);
        dialog = new AlertDialog.Builder(mainActivity)
                .setTitle(R.string.title_donate)
                .setItems(R.array.donate_labels, (d, which) -> onProduct.accept(products[which]))
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
