// Stand-in for a Google Mobile Ads SDK signal-generation factory (ResourcesSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class ResourcesSignalFactory extends SignalFactory {
    public ResourcesSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
