// Stand-in for a Google Mobile Ads SDK signal-generation factory (ConsentStateFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class ConsentStateFactory extends SignalFactory {
    public ConsentStateFactory(Object... dependencies) {
        super(dependencies);
    }
}
