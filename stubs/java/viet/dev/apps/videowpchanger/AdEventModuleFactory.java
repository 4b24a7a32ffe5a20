// Stand-in for the Google Mobile Ads SDK's event module factory.
package viet.dev.apps.videowpchanger;

import javax.inject.Provider;

public final class AdEventModuleFactory implements Provider {
    public AdEventModule provide() {
        return new AdEventModule();
    }

    @Override
    public Object get() {
        return provide();
    }
}
