// Stand-in for the Dagger factories of the Google Mobile Ads SDK's signal generation: each keeps what it
// was made from and makes nothing, as no ad signal can be collected here.
package viet.dev.apps.videowpchanger;

import dagger.internal.Factory;

public class SignalFactory implements Factory {
    public final Object[] dependencies;

    public SignalFactory(Object... dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public Object get() {
        return null;
    }
}
