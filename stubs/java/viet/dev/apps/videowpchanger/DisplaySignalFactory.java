// Stand-in for a Google Mobile Ads SDK signal-generation factory (DisplaySignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class DisplaySignalFactory extends SignalFactory {
    public DisplaySignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
