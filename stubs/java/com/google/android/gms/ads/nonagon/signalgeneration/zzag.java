// Stand-in for a Google Mobile Ads SDK signal-generation factory (zzag; see SignalFactory).
package com.google.android.gms.ads.nonagon.signalgeneration;

import viet.dev.apps.videowpchanger.SignalFactory;

public final class zzag extends SignalFactory {
    public zzag(zzae module) {
        super(module);
    }
}
