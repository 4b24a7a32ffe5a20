// Stand-in for a Google Mobile Ads SDK Dagger module (preload).
package viet.dev.apps.videowpchanger;

public class PreloadModule {
}
