// Stand-in for the Google Mobile Ads SDK's source of a future signal value.
package viet.dev.apps.videowpchanger;

public class FutureSource {
}
