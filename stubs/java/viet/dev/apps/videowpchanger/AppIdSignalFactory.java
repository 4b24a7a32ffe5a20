// Stand-in for a Google Mobile Ads SDK signal-generation factory (AppIdSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class AppIdSignalFactory extends SignalFactory {
    public AppIdSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
