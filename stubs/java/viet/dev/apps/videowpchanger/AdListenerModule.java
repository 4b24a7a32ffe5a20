// Stand-in for a Google Mobile Ads SDK Dagger module (ad listener).
package viet.dev.apps.videowpchanger;

public final class AdListenerModule {
}
