// Stand-in for the Google Mobile Ads SDK's flag store (zzba): each flag reads its default value.
package com.google.android.gms.ads.internal.client;

import viet.dev.apps.videowpchanger.ConfigKey;

public final class zzba {
    private static final zzba INSTANCE = new zzba();

    public static zzba zzc() {
        return INSTANCE;
    }

    public Object get(ConfigKey key) {
        return key.defaultValue;
    }
}
