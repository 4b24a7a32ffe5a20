// Stand-in for a Google Mobile Ads SDK signal-generation factory (ConsentSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class ConsentSignalFactory extends SignalFactory {
    public ConsentSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
