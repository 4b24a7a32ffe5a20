// Stand-in for a Google Mobile Ads SDK signal-generation factory (RequestCountSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class RequestCountSignalFactory extends SignalFactory {
    public RequestCountSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
