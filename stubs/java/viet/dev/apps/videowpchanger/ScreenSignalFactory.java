// Stand-in for a Google Mobile Ads SDK signal-generation factory (ScreenSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class ScreenSignalFactory extends SignalFactory {
    public ScreenSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
