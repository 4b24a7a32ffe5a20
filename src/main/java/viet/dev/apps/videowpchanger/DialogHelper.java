package viet.dev.apps.videowpchanger;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

/**
 * A plain dialog showing one layout (or view); cancelable says whether back and outside
 * touches close it.
 */
public class DialogHelper extends Dialog {
    public DialogHelper(Activity activity, View content, boolean cancelable) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
        setCancelable(cancelable);
    }

    public DialogHelper(Activity activity, int layoutRes, boolean cancelable) {
        this(activity, activity.getLayoutInflater().inflate(layoutRes, null), cancelable);
    }
}
