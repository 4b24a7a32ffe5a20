// Stand-in for the Google Mobile Ads SDK's ad listener module factory.
package viet.dev.apps.videowpchanger;

import javax.inject.Provider;

public final class AdListenerModuleFactory implements Provider {
    public AdListenerModule provide() {
        return new AdListenerModule();
    }

    @Override
    public Object get() {
        return provide();
    }
}
