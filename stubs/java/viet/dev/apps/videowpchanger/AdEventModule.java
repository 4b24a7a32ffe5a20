// Stand-in for a Google Mobile Ads SDK Dagger module (event listeners).
package viet.dev.apps.videowpchanger;

public final class AdEventModule {
}
