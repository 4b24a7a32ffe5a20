package viet.dev.apps.videowpchanger;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * Reads the recommended apps from the config's JSON array, one object per app: packageName, name,
 * description, altDescription, icon (a drawable name of this app or an image address; the image
 * is saved under files/rcm_icons), minSdk, minDays, removed. The callback gets the list once
 * (deliver), or null when the JSON can't be read.
 */
public class RcmLoadTask implements AsyncCallable<ArrayList<RecommendApp>> {
    private final Context context;
    private final String json;
    private ResultCallback<ArrayList<RecommendApp>> callback;

    RcmLoadTask(Context context, String json, ResultCallback<ArrayList<RecommendApp>> callback) {
        this.context = context.getApplicationContext();
        this.json = json;
        this.callback = callback;
    }

    @Override
    public ArrayList<RecommendApp> runInBackground() {
        try {
            JSONArray array = new JSONArray(json);
            ArrayList<RecommendApp> apps = new ArrayList<>();
            File iconDir = new File(context.getFilesDir(), "rcm_icons");
            iconDir.mkdirs();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                RecommendApp app = new RecommendApp();
                app.packageName = item.getString("packageName");
                app.name = item.optString("name");
                app.description = item.optString("description");
                app.altDescription = item.optString("altDescription", app.description);
                app.minSdk = item.optInt("minSdk");
                app.minDays = item.optInt("minDays");
                app.removed = item.optBoolean("removed");
                String icon = item.optString("icon");
                if (!TextUtils.isEmpty(icon)) {
                    int res = context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
                    if (res != 0) {
                        app.iconRes = res;
                    } else {
                        app.iconFile = new File(iconDir, app.packageName);
                        if (!app.iconFile.exists()) {
                            VideoUtils.downloadFile(icon, iconDir, app.packageName, null);
                        }
                    }
                }
                apps.add(app);
            }
            return apps;
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    @Override
    public void onResult(ArrayList<RecommendApp> apps) {
        deliver(apps);
    }

    /** The first call reaches the callback; later ones (a load that ends after it) are dropped. */
    public void deliver(ArrayList<RecommendApp> apps) {
        ResultCallback<ArrayList<RecommendApp>> target = callback;
        callback = null;
        if (target != null) {
            target.onResult(apps);
        }
    }
}
