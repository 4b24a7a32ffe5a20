// Stand-in for a Google Mobile Ads SDK signal-generation factory (SignalParamsBuilderFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class SignalParamsBuilderFactory extends SignalFactory {
    public SignalParamsBuilderFactory(Object... dependencies) {
        super(dependencies);
    }
}
