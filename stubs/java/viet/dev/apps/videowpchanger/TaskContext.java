// Stand-in for the Google Mobile Ads SDK's signal task context.
package viet.dev.apps.videowpchanger;

import android.content.Context;

public final class TaskContext {
    private final Context context;

    public TaskContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
