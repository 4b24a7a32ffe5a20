// Stand-in for the Google Mobile Ads SDK's ad load listener.
package viet.dev.apps.videowpchanger;

public interface AdLoadListener {
}
