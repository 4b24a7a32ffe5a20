// Stand-in for the Volley error listener bundled in the Google Mobile Ads SDK.
package viet.dev.apps.videowpchanger;

public interface ErrorListener {
    void onError(RequestError error);
}
