package viet.dev.apps.videowpchanger;

/**
 * The two answers of a confirm dialog.
 */
public interface ConfirmCallback {
    void onConfirm();

    void onCancel();
}
