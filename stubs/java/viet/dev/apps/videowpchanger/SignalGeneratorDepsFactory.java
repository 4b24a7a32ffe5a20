// Stand-in for a Google Mobile Ads SDK signal-generation factory (SignalGeneratorDepsFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class SignalGeneratorDepsFactory extends SignalFactory {
    public SignalGeneratorDepsFactory(Object... dependencies) {
        super(dependencies);
    }
}
