// Stand-in for the Google Mobile Ads SDK's signal generator factory (zzai; see SignalFactory).
package com.google.android.gms.ads.nonagon.signalgeneration;

import viet.dev.apps.videowpchanger.SignalFactory;
import javax.inject.Provider;

public final class zzai extends SignalFactory {
    public zzai(Provider collector, Provider sessionRunner, Provider deps) {
        super(collector, sessionRunner, deps);
    }
}
