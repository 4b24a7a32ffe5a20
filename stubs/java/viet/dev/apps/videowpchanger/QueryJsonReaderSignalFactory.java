// Stand-in for a Google Mobile Ads SDK signal-generation factory (QueryJsonReaderSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class QueryJsonReaderSignalFactory extends SignalFactory {
    public QueryJsonReaderSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
