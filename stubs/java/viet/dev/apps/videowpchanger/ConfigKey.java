// Stand-in for a Google Mobile Ads SDK flag: get() reads it from the flag store (zzba).
package viet.dev.apps.videowpchanger;

import com.google.android.gms.ads.internal.client.zzba;

public final class ConfigKey {
    public final Object defaultValue;

    public ConfigKey(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object get() {
        return zzba.zzc().get(this);
    }
}
