// Stand-in for a Google Mobile Ads SDK signal-generation factory (zzah; see SignalFactory).
package com.google.android.gms.ads.nonagon.signalgeneration;

import viet.dev.apps.videowpchanger.SignalFactory;

public final class zzah extends SignalFactory {
    public zzah(zzae module) {
        super(module);
    }
}
