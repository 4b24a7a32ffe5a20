// Stand-in for a Google Mobile Ads SDK Dagger module (defaults).
package viet.dev.apps.videowpchanger;

public final class DefaultAdModule {
    public DefaultAdModule(Object unused) {
    }
}
