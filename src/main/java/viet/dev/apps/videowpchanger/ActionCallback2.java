package viet.dev.apps.videowpchanger;

/**
 * The two answers of a confirm dialog.
 */
public interface ActionCallback2 {
    void onConfirm();

    void onCancel();
}
