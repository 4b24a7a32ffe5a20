// Stand-in for a Google Mobile Ads SDK signal-generation factory (NetworkStateSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class NetworkStateSignalFactory extends SignalFactory {
    public NetworkStateSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
