/*
 * Builds its view in code as a horizontal row of a spinner followed by a message text, with no
 * title bar.
 */
package viet.dev.apps.videowpchanger;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A progress spinner with a message, shown over the screen while work runs.
 */
public class LoadingDialog extends Dialog {
    private final TextView messageText;

    public LoadingDialog(Activity activity) {
        super(activity);
        // Must come before setContentView, or the window feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        // 16 dp converted to pixels; at density 2.0 the padding is 32 px.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(activity));
        messageText = new TextView(activity);
        messageText.setPadding(padding, 0, 0, 0);
        layout.addView(messageText);
        setContentView(layout);
    }

    public void showMessage(String message, boolean cancelable, DialogInterface.OnCancelListener onCancel) {
        messageText.setText(message);
        setCancelable(cancelable);
        setOnCancelListener(onCancel);
        // Calling again while shown only swaps the text, cancel flag and listener; the listener is
        // replaced each time, so passing null drops the previous one.
        if (!isShowing()) show();
    }
}
