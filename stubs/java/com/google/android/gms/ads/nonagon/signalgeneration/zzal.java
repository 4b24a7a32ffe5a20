// Stand-in for the Google Mobile Ads SDK's signal session runner factory (zzal; see SignalFactory).
package com.google.android.gms.ads.nonagon.signalgeneration;

import viet.dev.apps.videowpchanger.DependencyProvider;
import viet.dev.apps.videowpchanger.SignalFactory;

public final class zzal extends SignalFactory {
    public zzal(DependencyProvider executor, DependencyProvider session) {
        super(executor, session);
    }
}
