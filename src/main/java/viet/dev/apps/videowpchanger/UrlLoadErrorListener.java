/*
 * Volley error listener tied to one URL: on failure it logs the URL and the error text through
 * AdsLogger, then calls the callback with null.
 */
package viet.dev.apps.videowpchanger;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.ads.internal.util.zzbo;

public final class UrlLoadErrorListener implements Response.ErrorListener {
    public final String url;
    public final ResultCallback callback;

    public UrlLoadErrorListener(zzbo owner, String url, ResultCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        AdsLogger.logError("Failed to load URL: " + this.url + "\n" + error.toString());
        // null is the only sign of failure the callback receives; the error itself is not passed
        // on.
        this.callback.onResult(null);
    }
}
