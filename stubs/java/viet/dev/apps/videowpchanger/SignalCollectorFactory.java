// Stand-in for a Google Mobile Ads SDK signal-generation factory (SignalCollectorFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class SignalCollectorFactory extends SignalFactory {
    public SignalCollectorFactory(Object... dependencies) {
        super(dependencies);
    }
}
