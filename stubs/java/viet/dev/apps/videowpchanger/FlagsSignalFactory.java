// Stand-in for a Google Mobile Ads SDK signal-generation factory (FlagsSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class FlagsSignalFactory extends SignalFactory {
    public FlagsSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
