// Stand-in for a Google Mobile Ads SDK signal-generation factory (UiSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class UiSignalFactory extends SignalFactory {
    public UiSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
