// Stand-in for a Google Mobile Ads SDK signal-generation factory (PackageSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class PackageSignalFactory extends SignalFactory {
    public PackageSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
