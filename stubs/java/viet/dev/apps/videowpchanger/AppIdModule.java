// Stand-in for a Google Mobile Ads SDK Dagger module (app ID).
package viet.dev.apps.videowpchanger;

public final class AppIdModule {
    public AppIdModule(Object unused) {
    }
}
