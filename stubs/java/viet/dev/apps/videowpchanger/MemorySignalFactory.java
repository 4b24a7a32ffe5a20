// Stand-in for a Google Mobile Ads SDK signal-generation factory (MemorySignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class MemorySignalFactory extends SignalFactory {
    public MemorySignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
