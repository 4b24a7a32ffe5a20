// Stand-in for the Google Mobile Ads SDK's request config provider.
package viet.dev.apps.videowpchanger;

import javax.inject.Provider;

public final class RequestConfigSource implements Provider {
    private final RequestConfig config;

    public RequestConfigSource(RequestConfig config) {
        this.config = config;
    }

    public RequestConfig getConfig() {
        return config;
    }

    @Override
    public Object get() {
        return config;
    }
}
