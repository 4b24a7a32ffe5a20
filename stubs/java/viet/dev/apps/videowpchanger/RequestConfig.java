// Stand-in for the Google Mobile Ads SDK's request config: its JSON text.
package viet.dev.apps.videowpchanger;

public final class RequestConfig {
    public final String json;

    public RequestConfig(String json) {
        this.json = json;
    }
}
