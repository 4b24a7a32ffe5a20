// Stand-in for a Google Mobile Ads SDK signal-generation factory (SignalsLoaderFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class SignalsLoaderFactory extends SignalFactory {
    public SignalsLoaderFactory(Object... dependencies) {
        super(dependencies);
    }
}
