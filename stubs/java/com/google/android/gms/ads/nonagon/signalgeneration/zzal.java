// Stand-in for the Google Mobile Ads SDK's signal session runner factory (zzal; see SignalFactory).
package com.google.android.gms.ads.nonagon.signalgeneration;

import viet.dev.apps.videowpchanger.SignalFactory;
import javax.inject.Provider;

public final class zzal extends SignalFactory {
    public zzal(Provider executor, Provider session) {
        super(executor, session);
    }
}
