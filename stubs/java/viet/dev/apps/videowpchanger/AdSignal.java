// Stand-in for the Google Mobile Ads SDK's CSI latency signal.
package viet.dev.apps.videowpchanger;

public class AdSignal {
}
