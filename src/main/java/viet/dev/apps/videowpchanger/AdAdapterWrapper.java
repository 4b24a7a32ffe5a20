package viet.dev.apps.videowpchanger;

public final class AdAdapterWrapper extends com.google.android.gms.internal.ads.s2 implements ProtoMessageOrBuilder {
    /**
     * The config argument is ignored.
     */
    public AdAdapterWrapper(AdAdapterConfig adAdapterConfig) {
        // starts from the default instance of i3
        super(com.google.android.gms.internal.ads.i3.L());
    }
}
