package viet.dev.apps.videowpchanger;

import com.google.android.gms.ads.internal.util.zzbo;

public final class UrlLoadErrorListener implements ErrorListener {
    public final String url;
    public final ResultCallback callback;

    public UrlLoadErrorListener(zzbo owner, String url, ResultCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    /**
     * Logs the URL and the error, then reports the failure to the callback as a null result.
     */
    @Override
    public final void onError(RequestError error) {
        AdsLogger.logError("Failed to load URL: " + this.url + "\n" + error.toString());
        this.callback.onResult(null);
    }
}
