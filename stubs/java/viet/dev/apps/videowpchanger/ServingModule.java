// Stand-in for a Google Mobile Ads SDK Dagger module (serving).
package viet.dev.apps.videowpchanger;

public class ServingModule {
}
