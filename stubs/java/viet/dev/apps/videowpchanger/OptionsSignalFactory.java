// Stand-in for a Google Mobile Ads SDK signal-generation factory (OptionsSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class OptionsSignalFactory extends SignalFactory {
    public OptionsSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
