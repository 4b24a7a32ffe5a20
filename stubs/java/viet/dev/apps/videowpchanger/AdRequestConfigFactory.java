// Stand-in for the Google Mobile Ads SDK's request config factory.
package viet.dev.apps.videowpchanger;

import javax.inject.Provider;

public final class AdRequestConfigFactory implements Provider {
    public AdRequestConfig provide() {
        return new AdRequestConfig();
    }

    @Override
    public Object get() {
        return provide();
    }
}
