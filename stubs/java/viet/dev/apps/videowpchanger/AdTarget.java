// Stand-in for the Google Mobile Ads SDK's overlay target.
package viet.dev.apps.videowpchanger;

public class AdTarget {
}
