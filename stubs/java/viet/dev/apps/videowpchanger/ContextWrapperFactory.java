// Stand-in for a Google Mobile Ads SDK signal-generation factory (ContextWrapperFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class ContextWrapperFactory extends SignalFactory {
    public ContextWrapperFactory(Object... dependencies) {
        super(dependencies);
    }
}
