// Stand-in for the Google Mobile Ads SDK's ad loader.
package viet.dev.apps.videowpchanger;

public final class AdLoader {
}
