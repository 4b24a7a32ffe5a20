// Stand-in for a Google Mobile Ads SDK signal-generation factory (PackageManagerSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class PackageManagerSignalFactory extends SignalFactory {
    public PackageManagerSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
