// Stand-in for a Google Mobile Ads SDK signal-generation factory (QuerySignalTaskFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class QuerySignalTaskFactory extends SignalFactory {
    public QuerySignalTaskFactory(Object... dependencies) {
        super(dependencies);
    }
}
