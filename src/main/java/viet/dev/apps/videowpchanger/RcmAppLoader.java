package viet.dev.apps.videowpchanger;

import android.content.Context;

import java.util.ArrayList;

/** Loads the recommended apps off the main thread (RcmLoadTask); release stops what still runs. */
public class RcmAppLoader {
    private final MyLoader runner = new MyLoader();

    public RcmLoadTask load(Context context, String json, ResultCallback<ArrayList<RecommendApp>> callback) {
        RcmLoadTask task = new RcmLoadTask(context, json, callback);
        runner.startJob(task);
        return task;
    }

    public void release() {
        runner.cancel();
    }
}
