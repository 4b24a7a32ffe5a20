// Stand-in for a Google Mobile Ads SDK signal-generation factory (ContextInfoFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class ContextInfoFactory extends SignalFactory {
    public ContextInfoFactory(Object... dependencies) {
        super(dependencies);
    }
}
