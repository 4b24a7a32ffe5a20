// Stand-in for a Google Mobile Ads SDK signal-generation factory (StoredSignalTaskFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class StoredSignalTaskFactory extends SignalFactory {
    public StoredSignalTaskFactory(Object... dependencies) {
        super(dependencies);
    }
}
