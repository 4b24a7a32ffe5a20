// Stand-in for the Google Mobile Ads SDK's signal generator interface.
package viet.dev.apps.videowpchanger;

public interface SignalGenerator {
}
