// Stand-in for a Google Mobile Ads SDK signal-generation factory (ExtrasSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class ExtrasSignalFactory extends SignalFactory {
    public ExtrasSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
