/*
 * Builds a message whose initial value comes from u1.N(); setCount calls m() before writing the
 * count through u1.Q and returns this builder so calls can be chained.
 */
package viet.dev.apps.videowpchanger;

import com.google.android.gms.internal.ads.s2;
import com.google.android.gms.internal.ads.u1;

public final class CountMessageBuilder extends s2 implements ProtoMessageOrBuilder {
    public CountMessageBuilder() {
        super(u1.N());
    }

    public CountMessageBuilder(BuilderAccess access) {
        super(u1.N());
    }

    public final CountMessageBuilder setCount(int count) {
        m();
        u1.Q((u1) this.c_3, count);
        return this;
    }
}
