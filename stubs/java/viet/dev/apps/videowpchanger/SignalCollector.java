// Stand-in for the Google Mobile Ads SDK's signal collector.
package viet.dev.apps.videowpchanger;

public class SignalCollector {
}
