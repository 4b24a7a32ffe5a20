// Stand-in for a Google Mobile Ads SDK Dagger module (empty).
package viet.dev.apps.videowpchanger;

public final class EmptyAdModule {
    public EmptyAdModule(Object unused) {
    }
}
