// Stand-in for a Google Mobile Ads SDK signal-generation factory (SignalAggregatorFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class SignalAggregatorFactory extends SignalFactory {
    public SignalAggregatorFactory(Object... dependencies) {
        super(dependencies);
    }
}
