/*
 * Builder that starts from s0.M() and sets three int values through static calls on s0. Each
 * setter calls m before writing into c_3 and returns this.
 */
package viet.dev.apps.videowpchanger;

import com.google.android.gms.internal.ads.s0;
import com.google.android.gms.internal.ads.s2;

public final class SettingsBuilder extends s2 implements ProtoMessageOrBuilder {
    public SettingsBuilder() {
        super(s0.M());
    }

    public SettingsBuilder(ExtensionRegistryLite registry) {
        super(s0.M());
    }

    /**
     * Returning this lets setFirstValue, setSecondValue and setThirdValue be chained in any order.
     */
    public final SettingsBuilder setFirstValue(int value) {
        this.m();
        s0.N((s0)super.c_3, value);
        return this;
    }

    public final SettingsBuilder setThirdValue(int value) {
        this.m();
        s0.Q((s0)super.c_3, value);
        return this;
    }

    public final SettingsBuilder setSecondValue(int value) {
        this.m();
        s0.P((s0)super.c_3, value);
        return this;
    }
}
