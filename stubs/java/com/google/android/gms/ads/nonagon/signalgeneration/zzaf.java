// Stand-in for a Google Mobile Ads SDK signal-generation factory (zzaf; see SignalFactory).
package com.google.android.gms.ads.nonagon.signalgeneration;

import viet.dev.apps.videowpchanger.SignalFactory;

public final class zzaf extends SignalFactory {
    public zzaf(zzae module) {
        super(module);
    }
}
