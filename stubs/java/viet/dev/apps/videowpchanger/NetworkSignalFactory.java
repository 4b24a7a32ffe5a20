// Stand-in for a Google Mobile Ads SDK signal-generation factory (NetworkSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class NetworkSignalFactory extends SignalFactory {
    public NetworkSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
