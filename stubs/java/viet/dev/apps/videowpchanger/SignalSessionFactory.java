// Stand-in for a Google Mobile Ads SDK signal-generation factory (SignalSessionFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class SignalSessionFactory extends SignalFactory {
    public SignalSessionFactory(Object... dependencies) {
        super(dependencies);
    }
}
