// Stand-in for a Google Mobile Ads SDK signal-generation factory (RequestCounterFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class RequestCounterFactory extends SignalFactory {
    private static final RequestCounterFactory INSTANCE = new RequestCounterFactory();

    public static RequestCounterFactory instance() {
        return INSTANCE;
    }
}
