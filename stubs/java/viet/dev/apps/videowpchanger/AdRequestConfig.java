// Stand-in for the Google Mobile Ads SDK's request config: its request module.
package viet.dev.apps.videowpchanger;

public final class AdRequestConfig {
    private final RequestModule requestModule = new RequestModule();

    public RequestModule getRequestModule() {
        return requestModule;
    }
}
