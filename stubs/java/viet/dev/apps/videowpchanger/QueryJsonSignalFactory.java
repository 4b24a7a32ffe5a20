// Stand-in for a Google Mobile Ads SDK signal-generation factory (QueryJsonSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class QueryJsonSignalFactory extends SignalFactory {
    public QueryJsonSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
