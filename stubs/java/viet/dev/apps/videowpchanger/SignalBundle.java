// Stand-in for the Google Mobile Ads SDK's signal bundle: a config and its signal source.
package viet.dev.apps.videowpchanger;

public final class SignalBundle {
    public final SignalConfig config;
    public final SignalSource source;

    public SignalBundle(SignalConfig config, SignalSource source) {
        this.config = config;
        this.source = source;
    }
}
