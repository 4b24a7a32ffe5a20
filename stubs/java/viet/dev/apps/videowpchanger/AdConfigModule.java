// Stand-in for a Google Mobile Ads SDK Dagger module (ad config).
package viet.dev.apps.videowpchanger;

public class AdConfigModule {
}
