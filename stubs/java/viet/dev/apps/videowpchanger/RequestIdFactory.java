// Stand-in for a Google Mobile Ads SDK signal-generation factory (RequestIdFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class RequestIdFactory extends SignalFactory {
    private static final RequestIdFactory INSTANCE = new RequestIdFactory();

    public static RequestIdFactory instance() {
        return INSTANCE;
    }
}
