// Stand-in for the Google Mobile Ads SDK's signal generator factory (zzai; see SignalFactory).
package com.google.android.gms.ads.nonagon.signalgeneration;

import viet.dev.apps.videowpchanger.DependencyProvider;
import viet.dev.apps.videowpchanger.SignalFactory;

public final class zzai extends SignalFactory {
    public zzai(DependencyProvider collector, DependencyProvider sessionRunner, DependencyProvider deps) {
        super(collector, sessionRunner, deps);
    }
}
