/*
 * Fluent builder extending s2, which both constructors start from d1.M(). Each setter calls the
 * inherited m() first. It then hands c_3, cast to d1, and its argument to one static d1 method,
 * and returns this, so a chain of calls changes a single builder. The letters in setter names do
 * not match the d1 method letters, so check each call before changing a setter.
 */
package viet.dev.apps.videowpchanger;

public final class ProtoMessageBuilder extends com.google.android.gms.internal.ads.s2 implements ProtoMessageOrBuilder {

    public ProtoMessageBuilder() {
        super(com.google.android.gms.internal.ads.d1.M());
    }

    /**
     * Every setter keeps this order: m() before the static d1 call, then return this. Keep it when
     * adding setters.
     */
    public final ProtoMessageBuilder setStringFieldA(String str) {
        m();
        com.google.android.gms.internal.ads.d1.b0((com.google.android.gms.internal.ads.d1) c_3, str);
        return this;
    }

    public final ProtoMessageBuilder setStringFieldB(String str) {
        m();
        com.google.android.gms.internal.ads.d1.c0((com.google.android.gms.internal.ads.d1) c_3, str);
        return this;
    }

    public final ProtoMessageBuilder setIntFieldC(int i) {
        m();
        com.google.android.gms.internal.ads.d1.X((com.google.android.gms.internal.ads.d1) c_3, i);
        return this;
    }

    public final ProtoMessageBuilder setStringFieldD(String str) {
        m();
        com.google.android.gms.internal.ads.d1.U((com.google.android.gms.internal.ads.d1) c_3, str);
        return this;
    }

    public final ProtoMessageBuilder setStringFieldE(String str) {
        m();
        com.google.android.gms.internal.ads.d1.d0((com.google.android.gms.internal.ads.d1) c_3, str);
        return this;
    }

    public final ProtoMessageBuilder setStringFieldG(String str) {
        m();
        com.google.android.gms.internal.ads.d1.S((com.google.android.gms.internal.ads.d1) c_3, str);
        return this;
    }

    public final ProtoMessageBuilder setStringFieldH(String str) {
        m();
        com.google.android.gms.internal.ads.d1.f0((com.google.android.gms.internal.ads.d1) c_3, str);
        return this;
    }

    public final ProtoMessageBuilder setLongFieldJ(long j) {
        m();
        com.google.android.gms.internal.ads.d1.R((com.google.android.gms.internal.ads.d1) c_3, j);
        return this;
    }

    public final ProtoMessageBuilder setBooleanFieldK(boolean z) {
        m();
        com.google.android.gms.internal.ads.d1.P((com.google.android.gms.internal.ads.d1) c_3, z);
        return this;
    }

    public final ProtoMessageBuilder setIntFieldL(int i) {
        m();
        com.google.android.gms.internal.ads.d1.V((com.google.android.gms.internal.ads.d1) c_3, i);
        return this;
    }

    public final ProtoMessageBuilder setStringFieldM(String str) {
        m();
        com.google.android.gms.internal.ads.d1.e0((com.google.android.gms.internal.ads.d1) c_3, str);
        return this;
    }

    public final ProtoMessageBuilder setIntFieldQ(int i) {
        m();
        com.google.android.gms.internal.ads.d1.j0((com.google.android.gms.internal.ads.d1) c_3, i);
        return this;
    }

    public final ProtoMessageBuilder setIntFieldR(int i) {
        m();
        com.google.android.gms.internal.ads.d1.g0((com.google.android.gms.internal.ads.d1) c_3, i);
        return this;
    }

    /**
     * Calls d1.i0 while setIntFieldT calls d1.h0, so the d1 names do not follow the setter letters
     * in order.
     */
    public final ProtoMessageBuilder setIntFieldS(int i) {
        m();
        com.google.android.gms.internal.ads.d1.i0((com.google.android.gms.internal.ads.d1) c_3, i);
        return this;
    }

    /**
     * Shares the letter T with setStringFieldT, but the int and String versions reach different d1
     * methods, h0 and T.
     */
    public final ProtoMessageBuilder setIntFieldT(int i) {
        m();
        com.google.android.gms.internal.ads.d1.h0((com.google.android.gms.internal.ads.d1) c_3, i);
        return this;
    }

    /**
     * Passes the raw Iterable straight to d1.W; its element type is not checked here.
     */
    public final ProtoMessageBuilder addAllItems(Iterable iterable) {
        m();
        com.google.android.gms.internal.ads.d1.W((com.google.android.gms.internal.ads.d1) c_3, iterable);
        return this;
    }

    public final ProtoMessageBuilder setStringFieldT(String str) {
        m();
        com.google.android.gms.internal.ads.d1.T((com.google.android.gms.internal.ads.d1) c_3, str);
        return this;
    }

    public final ProtoMessageBuilder setStringFieldV(String str) {
        m();
        com.google.android.gms.internal.ads.d1.Z((com.google.android.gms.internal.ads.d1) c_3, str);
        return this;
    }

    public final ProtoMessageBuilder setStringFieldW(String str) {
        m();
        com.google.android.gms.internal.ads.d1.N((com.google.android.gms.internal.ads.d1) c_3, str);
        return this;
    }

    /**
     * setLongFieldJ, setLongFieldX and setLongFieldZ take long values and reach d1.R, d1.Y and
     * d1.Q respectively.
     */
    public final ProtoMessageBuilder setLongFieldX(long j) {
        m();
        com.google.android.gms.internal.ads.d1.Y((com.google.android.gms.internal.ads.d1) c_3, j);
        return this;
    }

    public final ProtoMessageBuilder setStringFieldY(String str) {
        m();
        com.google.android.gms.internal.ads.d1.a0((com.google.android.gms.internal.ads.d1) c_3, str);
        return this;
    }

    public final ProtoMessageBuilder setLongFieldZ(long j) {
        m();
        com.google.android.gms.internal.ads.d1.Q((com.google.android.gms.internal.ads.d1) c_3, j);
        return this;
    }

    public ProtoMessageBuilder(ProtoMessageBuilderInit init) {
        super(com.google.android.gms.internal.ads.d1.M());
    }
}
