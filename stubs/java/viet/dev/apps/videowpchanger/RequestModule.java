// Stand-in for a Google Mobile Ads SDK Dagger module (request).
package viet.dev.apps.videowpchanger;

public class RequestModule {
}
