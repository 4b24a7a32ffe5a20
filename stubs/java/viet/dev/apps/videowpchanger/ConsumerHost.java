// Stand-in for the Google Mobile Ads SDK's owner of a future callback.
package viet.dev.apps.videowpchanger;

public class ConsumerHost {
}
