// Stand-in for the Google Mobile Ads SDK's ad loader info.
package viet.dev.apps.videowpchanger;

public final class AdLoaderInfo {
}
